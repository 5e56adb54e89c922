package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only title has a default, so only an absent "title" needs the defaults constructor path in the
 * adapter.
 */
@JsonClass(generateAdapter = true)
data class MarketingLandingPageImage(
    /* The URI of the image to load */
    @Json(name = "image_uri") val imageUri: String,
    /* The ratio of the image */
    @Json(name = "ratio") val ratio: Float,
    /* The optional title of the image */
    @Json(name = "title") val title: String? = null
)
