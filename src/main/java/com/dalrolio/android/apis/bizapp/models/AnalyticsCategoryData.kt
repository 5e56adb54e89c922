/*
 * Describes one analytics category: chart points, two titles and a required total, with estimate,
 * feed types, help text and icon URL optional. Those four default to null when their JSON keys are
 * absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsCategoryData(
  @Json(name = "chart_data")
  val chartData: List<BizAnalyticsDataPointISODate>,
  @Json(name = "quantity_title")
  val quantityTitle: String,
  @Json(name = "title")
  val title: String,
  @Json(name = "total")
  val total: Int,
  @Json(name = "estimate")
  val estimate: Int? = null,
  @Json(name = "feed_types")
  val feedTypes: List<String>? = null,
  @Json(name = "help_text")
  val helpText: String? = null,
  @Json(name = "icon_url")
  val iconUrl: String? = null
)
