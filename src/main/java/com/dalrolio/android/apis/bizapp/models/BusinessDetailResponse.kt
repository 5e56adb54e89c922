package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The first nine properties have no defaults, so the generated adapter needs each of those keys
 * present in the JSON. The later sections default to null and may be left out.
 */
@JsonClass(generateAdapter = true)
data class BusinessDetailResponse(
    @JsonName(name = "business_address_section") val businessAddressSection: BusinessAddressSection,
    @JsonName(name = "business_location_section") val businessLocationSection: BusinessLocationSection,
    @JsonName(name = "business_name_section") val businessNameSection: BusinessNameSection,
    @JsonName(name = "business_opening_hours_section") val businessOpeningHoursSection: BusinessOpeningHoursSection,
    @JsonName(name = "business_phone_section") val businessPhoneSection: BusinessPhoneSection,
    @JsonName(name = "business_website_section") val businessWebsiteSection: BusinessWebsiteSection,
    @JsonName(name = "has_all_atb_enabled") val hasAllAtbEnabled: Boolean,
    @JsonName(name = "has_specialties_enabled") val hasSpecialtiesEnabled: Boolean,
    @JsonName(name = "is_edit_allowed") val isEditAllowed: Boolean,
    @JsonName(name = "business_about_history_section") val businessAboutHistorySection: BusinessHistorySection? = null,
    @JsonName(name = "business_attributes_section") val businessAttributesSection: BusinessAttributeSection? = null,
    @JsonName(name = "business_bio_section") val businessBioSection: BusinessBioSection? = null,
    @JsonName(name = "business_categories_section") val businessCategoriesSection: BusinessCategoriesSection? = null,
    @JsonName(name = "business_closure_section") val businessClosureSection: BusinessClosureSection? = null,
    @JsonName(name = "business_menu_section") val businessMenuSection: BusinessMenuSection? = null,
    @JsonName(name = "business_photo_section") val businessPhotoSection: BusinessPhotoSection? = null,
    @JsonName(name = "business_service_area_section") val businessServiceAreaSection: BusinessServiceAreaSection? = null,
    @JsonName(name = "business_special_hours_section") val businessSpecialHoursSection: BusinessSpecialHoursSection? = null,
    @JsonName(name = "business_specialties_section") val businessSpecialtiesSection: BusinessSpecialtiesSection? = null
)
