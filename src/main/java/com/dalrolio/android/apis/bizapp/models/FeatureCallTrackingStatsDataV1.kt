package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Business Call Tracking Stats feature data
 */
@JsonClass(generateAdapter = true)
data class FeatureCallTrackingStatsDataV1(
    @Json(name="text")
    val text: GenericTextDataV3
)
