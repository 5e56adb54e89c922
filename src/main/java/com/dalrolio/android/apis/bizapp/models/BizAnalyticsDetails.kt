package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

@e(generateAdapter = true)
data class BizAnalyticsDetails(
    @c(name = "analytics_details")
    val analyticsDetails: List<AnalyticsCategoryDataV2>,
)
