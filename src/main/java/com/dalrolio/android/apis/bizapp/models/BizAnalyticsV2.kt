package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * @param actionUrl Action URL
 * @param label Analytics item label
 * @param organicAnalytics The organic metrics for this item
 * @param type The type of item
 * @param paidAnalytics The paid metrics for this item
 */
@JsonClass(generateAdapter = true)
data class BizAnalyticsV2(
    @JsonName(name = "action_url")
    val actionUrl: String,
    @JsonName(name = "label")
    val label: String,
    @JsonName(name = "organic_analytics")
    val organicAnalytics: List<BizAnalyticsDataPoint>,
    @JsonName(name = "type")
    val type: String,
    @JsonName(name = "paid_analytics")
    val paidAnalytics: List<BizAnalyticsDataPoint>? = null,
)
