package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Represent historical metric data
 */
@JsonClass(generateAdapter = true)
public data class HistoricalMetricData(
    @JsonName(name = "timestamp")
    public val timestamp: Int,
    @JsonName(name = "value")
    public val `value`: Int
)
