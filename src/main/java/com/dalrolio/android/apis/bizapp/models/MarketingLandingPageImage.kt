package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel

/**
 * Only title has a default, so only an absent "title" needs the defaults constructor path in the
 * adapter.
 */
@JsonModel(generateAdapter = true)
data class MarketingLandingPageImage(
    /* The URI of the image to load */
    @JsonField(name = "image_uri") val imageUri: String,
    /* The ratio of the image */
    @JsonField(name = "ratio") val ratio: Float,
    /* The optional title of the image */
    @JsonField(name = "title") val title: String? = null
)
