/*
 * Holds a landing page's required content list under the JSON key content.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingLandingPage(
    @Json(name = "content")
    val content: List<MarketingLandingPageElement>,
)
