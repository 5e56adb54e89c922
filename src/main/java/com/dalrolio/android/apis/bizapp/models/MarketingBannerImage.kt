/*
 * Holds an image's URI string and a Float ratio; both JSON keys are required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingBannerImage(
    @Json(name = "image_uri")
    val imageUri: String,
    @Json(name = "ratio")
    val ratio: Float,
)
