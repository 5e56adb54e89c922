/*
 * Carries one icon entry for a landing page: a required image URI string and a required label.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingLandingPageIconElement(
    @Json(name = "image_uri")
    val imageUri: String,
    @Json(name = "label")
    val label: String
)
