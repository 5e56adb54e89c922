/*
 * Wraps the list of AnalyticsCategoryDataV2 entries found under the JSON key analytics_details.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BizAnalyticsDetails(
    @Json(name = "analytics_details")
    val analyticsDetails: List<AnalyticsCategoryDataV2>,
)
