/*
 * Holds an analytics category in which organic_analytics, quantity_title, title and type are
 * required, and every other property is nullable with a null default, so it may be absent from the
 * JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * With generateAdapter = true, Moshi resolves this class to AnalyticsCategoryDataV2JsonAdapter,
 * whose options, mask bits and constructor types follow this property order.
 */
@JsonClass(generateAdapter = true)
data class AnalyticsCategoryDataV2(
    @Json(name = "organic_analytics")
    val organicAnalytics: List<BizAnalyticsDataPoint>,
    @Json(name = "quantity_title")
    val quantityTitle: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "delta")
    val delta: Int? = null,
    @Json(name = "estimate")
    val estimate: BizAnalyticsDataPoint? = null,
    @Json(name = "feed_types")
    val feedTypes: List<String>? = null,
    @Json(name = "help_text")
    val helpText: String? = null,
    @Json(name = "icon_url")
    val iconUrl: String? = null,
    @Json(name = "organic_estimate")
    val organicEstimate: BizAnalyticsDataPoint? = null,
    @Json(name = "paid_analytics")
    val paidAnalytics: List<BizAnalyticsDataPoint>? = null,
    @Json(name = "paid_estimate")
    val paidEstimate: BizAnalyticsDataPoint? = null
)
