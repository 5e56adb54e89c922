package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

@e(generateAdapter = true)
data class BizAnalyticsDataPointISODate(
    @c(name = "date")
    val date: String,
    @c(name = "value")
    val value: Int,
)
