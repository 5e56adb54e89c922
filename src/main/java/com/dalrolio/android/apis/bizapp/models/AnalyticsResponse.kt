package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Top-level response to an analytics call.
 */
@JsonClass(generateAdapter = true)
public data class AnalyticsResponse(
    @Json(name = "biz_analytics") public val bizAnalytics: List<BizAnalytics>
)
