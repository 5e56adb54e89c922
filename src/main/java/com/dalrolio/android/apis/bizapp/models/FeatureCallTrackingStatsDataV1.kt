package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

/**
 * Business Call Tracking Stats feature data
 */
@e(generateAdapter = true)
data class FeatureCallTrackingStatsDataV1(
    @c(name="text")
    val text: GenericTextDataV3
)
