/*
 * Groups icon entries into one row; the icons list must be present but may be empty.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingLandingPageIconRow(
    @Json(name = "icons")
    val icons: List<MarketingLandingPageIconElement>
)
