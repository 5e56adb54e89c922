/*
 * Models a landing-page call to action as two required strings, action and text, with no defaults.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingLandingPageCallToAction(
    @Json(name = "action")
    val action: String,
    @Json(name = "text")
    val text: String
)
