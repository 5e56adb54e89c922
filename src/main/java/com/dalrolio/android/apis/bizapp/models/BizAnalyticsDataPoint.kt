package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

@e(generateAdapter = true)
data class BizAnalyticsDataPoint(
    @c(name = "timestamp")
    val timestamp: Int,
    @c(name = "value")
    val value: Int,
)
