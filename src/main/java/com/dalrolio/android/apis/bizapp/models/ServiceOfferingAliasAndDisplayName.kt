package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * ServiceOfferingAlias and it's corresponding display name.
 */
@JsonClass(generateAdapter = true)
data class ServiceOfferingAliasAndDisplayName(
    /**
     * Localized display name for this service offering.
     */
    @param:Json(name ="localized_display_name") @field:Json(name ="localized_display_name") val localizedDisplayName: String,
    /**
     * Service offering alias.
     */
    @param:Json(name ="service_offering_alias") @field:Json(name ="service_offering_alias") val serviceOfferingAlias: String
)
