package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class AnalyticsCategoryDataV2(
    @JsonName(name = "organic_analytics")
    val organicAnalytics: List<BizAnalyticsDataPoint>,
    @JsonName(name = "quantity_title")
    val quantityTitle: String,
    @JsonName(name = "title")
    val title: String,
    @JsonName(name = "type")
    val type: String,
    @JsonName(name = "delta")
    val delta: Int? = null,
    @JsonName(name = "estimate")
    val estimate: BizAnalyticsDataPoint? = null,
    @JsonName(name = "feed_types")
    val feedTypes: List<String>? = null,
    @JsonName(name = "help_text")
    val helpText: String? = null,
    @JsonName(name = "icon_url")
    val iconUrl: String? = null,
    @JsonName(name = "organic_estimate")
    val organicEstimate: BizAnalyticsDataPoint? = null,
    @JsonName(name = "paid_analytics")
    val paidAnalytics: List<BizAnalyticsDataPoint>? = null,
    @JsonName(name = "paid_estimate")
    val paidEstimate: BizAnalyticsDataPoint? = null
)
