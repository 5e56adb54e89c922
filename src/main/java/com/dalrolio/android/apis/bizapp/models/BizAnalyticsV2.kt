package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @param actionUrl Action URL
 * @param label Analytics item label
 * @param organicAnalytics The organic metrics for this item
 * @param type The type of item
 * @param paidAnalytics The paid metrics for this item
 */
@JsonClass(generateAdapter = true)
data class BizAnalyticsV2(
    @Json(name = "action_url")
    val actionUrl: String,
    @Json(name = "label")
    val label: String,
    @Json(name = "organic_analytics")
    val organicAnalytics: List<BizAnalyticsDataPoint>,
    @Json(name = "type")
    val type: String,
    @Json(name = "paid_analytics")
    val paidAnalytics: List<BizAnalyticsDataPoint>? = null,
)
