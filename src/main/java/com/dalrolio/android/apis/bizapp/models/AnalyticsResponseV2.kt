package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Top-level response to an analytics call.
 */
@JsonClass(generateAdapter = true)
public data class AnalyticsResponseV2(
    @JsonName(name = "biz_analytics") public val bizAnalytics: List<BizAnalyticsV2>,
    @JsonName(name = "analytics_footer") public val analyticsFooter: ActivityChartFooter? = null
)
