/*
 * Holds one analytics sample as an integer timestamp and an integer value, both required in JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BizAnalyticsDataPoint(
    @Json(name = "timestamp")
    val timestamp: Int,
    @Json(name = "value")
    val value: Int,
)
