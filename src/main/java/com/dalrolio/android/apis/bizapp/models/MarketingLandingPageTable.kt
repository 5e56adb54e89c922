/*
 * Model for a table: a required list of rows plus required left and right title strings, each
 * mapped to a snake_case JSON key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingLandingPageTable (
    @Json(name= "rows")
    val rows: List<MarketingLandingPageTableRow>,
    @Json(name= "title_left")
    val titleLeft: String,
    @Json(name= "title_right")
    val titleRight: String
)
