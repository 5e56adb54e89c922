package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as g

/**
 * ratio is a primitive float, so an absent or null value is an error, not zero.
 */
@g(generateAdapter = true)
data class MarketingBannerImage(
    @c(name = "image_uri")
    val imageUri: String,
    @c(name = "ratio")
    val ratio: Float,
)
