/*
 * Pairs a banner's action string with its text; both JSON keys are required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingBannerCallToAction(
    @Json(name = "action")
    val action: String,
    @Json(name = "text")
    val text: String,
)
