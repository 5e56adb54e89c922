package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Represent historical metric data
 */
@JsonClass(generateAdapter = true)
public data class HistoricalMetricData(
    @Json(name = "timestamp")
    public val timestamp: Int,
    @Json(name = "value")
    public val `value`: Int
)
