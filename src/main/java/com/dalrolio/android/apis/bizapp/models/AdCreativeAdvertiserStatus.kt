package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both properties are optional, so an empty JSON object yields an instance with both null.
 */
@JsonClass(generateAdapter = true)
data class AdCreativeAdvertiserStatus(
    @JsonName(name = "campaign_types")
    @field:JsonName(name = "campaign_types")
    val campaignTypes: List<String>? = null,
    @JsonName(name = "is_business_advertiser")
    @field:JsonName(name = "is_business_advertiser")
    val isBusinessAdvertiser: Boolean? = null
)
