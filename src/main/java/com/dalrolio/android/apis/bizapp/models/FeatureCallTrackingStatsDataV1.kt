package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Business Call Tracking Stats feature data
 */
@e(generateAdapter = true)
data class FeatureCallTrackingStatsDataV1(
    @c(name="text")
    val text: GenericTextDataV3
)
