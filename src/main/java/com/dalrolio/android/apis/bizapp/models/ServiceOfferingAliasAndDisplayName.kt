package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.moshi.JsonClass
import com.dalrolio.android.moshi.JsonName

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
