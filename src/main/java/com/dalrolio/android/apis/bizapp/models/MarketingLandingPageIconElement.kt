package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.moshi.Json
import com.dalrolio.android.moshi.JsonClass

/**
 * Both fields are required; absent or null values fail parsing.
 */
@JsonClass(generateAdapter = true)
data class MarketingLandingPageIconElement(
    @Json("image_uri")
    val imageUri: String,
    @Json("label")
    val label: String
)
