package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel

@JsonModel(generateAdapter = true)
data class MarketingLandingPageSingleValue(
    @JsonField(name = "label") val label: String,
    @JsonField(name = "trend") val trend: TrendEnum,
    @JsonField(name = "value") val value: String
) {
    @JsonModel(generateAdapter = false)
    enum class TrendEnum(val value: String) {
        @JsonField(name = "POSITIVE") POSITIVE("POSITIVE"),
        @JsonField(name = "STALE") STALE("STALE"),
        @JsonField(name = "NEGATIVE") NEGATIVE("NEGATIVE")
    }
}
