/*
 * Model for one table row: a label plus left and right content strings, all required and mapped to
 * snake_case keys.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingLandingPageTableRow (
    @Json(name= "content_left")
    val contentLeft: String,
    @Json(name= "content_right")
    val contentRight: String,
    @Json(name= "label")
    val label: String
)
