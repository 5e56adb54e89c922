/*
 * Models a labeled value together with a trend direction, and a trend enum whose JSON names match
 * each constant's value string.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingLandingPageSingleValue(
    @Json(name = "label") val label: String,
    @Json(name = "trend") val trend: TrendEnum,
    @Json(name = "value") val value: String
) {
    @JsonClass(generateAdapter = false)
    enum class TrendEnum(val value: String) {
        @Json(name = "POSITIVE") POSITIVE("POSITIVE"),
        @Json(name = "STALE") STALE("STALE"),
        @Json(name = "NEGATIVE") NEGATIVE("NEGATIVE")
    }
}
