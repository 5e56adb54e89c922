/*
 * Describes the full business detail payload for Moshi, mapping each snake_case JSON key to a
 * property. Nine properties have no default: six section objects and three flags. The remaining
 * ten sections are nullable and default to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Moshi's generated adapter fails when a key for a non-null property without a default is missing
 * or null. An absent optional section simply stays null.
 */
@JsonClass(generateAdapter = true)
data class BusinessDetailResponse(
    @Json(name = "business_address_section") val businessAddressSection: BusinessAddressSection,
    @Json(name = "business_location_section") val businessLocationSection: BusinessLocationSection,
    @Json(name = "business_name_section") val businessNameSection: BusinessNameSection,
    @Json(name = "business_opening_hours_section") val businessOpeningHoursSection: BusinessOpeningHoursSection,
    @Json(name = "business_phone_section") val businessPhoneSection: BusinessPhoneSection,
    @Json(name = "business_website_section") val businessWebsiteSection: BusinessWebsiteSection,
    @Json(name = "has_all_atb_enabled") val hasAllAtbEnabled: Boolean,
    @Json(name = "has_specialties_enabled") val hasSpecialtiesEnabled: Boolean,
    @Json(name = "is_edit_allowed") val isEditAllowed: Boolean,
    @Json(name = "business_about_history_section") val businessAboutHistorySection: BusinessHistorySection? = null,
    @Json(name = "business_attributes_section") val businessAttributesSection: BusinessAttributeSection? = null,
    @Json(name = "business_bio_section") val businessBioSection: BusinessBioSection? = null,
    @Json(name = "business_categories_section") val businessCategoriesSection: BusinessCategoriesSection? = null,
    @Json(name = "business_closure_section") val businessClosureSection: BusinessClosureSection? = null,
    @Json(name = "business_menu_section") val businessMenuSection: BusinessMenuSection? = null,
    @Json(name = "business_photo_section") val businessPhotoSection: BusinessPhotoSection? = null,
    @Json(name = "business_service_area_section") val businessServiceAreaSection: BusinessServiceAreaSection? = null,
    @Json(name = "business_special_hours_section") val businessSpecialHoursSection: BusinessSpecialHoursSection? = null,
    @Json(name = "business_specialties_section") val businessSpecialtiesSection: BusinessSpecialtiesSection? = null
)
