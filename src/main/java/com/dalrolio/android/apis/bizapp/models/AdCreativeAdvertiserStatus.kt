/*
 * Records an advertiser's campaign types and business-advertiser flag. Both default to null, so an
 * empty JSON object still decodes.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AdCreativeAdvertiserStatus(
    @Json(name = "campaign_types")
    @field:Json(name = "campaign_types")
    val campaignTypes: List<String>? = null,
    @Json(name = "is_business_advertiser")
    @field:Json(name = "is_business_advertiser")
    val isBusinessAdvertiser: Boolean? = null
)
