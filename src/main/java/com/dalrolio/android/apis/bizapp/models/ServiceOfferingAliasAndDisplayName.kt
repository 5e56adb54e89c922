package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * ServiceOfferingAlias and it's corresponding display name.
 */
@JsonClass(generateAdapter = true)
data class ServiceOfferingAliasAndDisplayName(
    /**
     * Localized display name for this service offering.
     */
    @param:JsonName(name ="localized_display_name") @field:JsonName(name ="localized_display_name") val localizedDisplayName: String,
    /**
     * Service offering alias.
     */
    @param:JsonName(name ="service_offering_alias") @field:JsonName(name ="service_offering_alias") val serviceOfferingAlias: String
)
