package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/** A time a quote offers: from [startTime] to [endTime], in seconds since the epoch. */
@e(generateAdapter = false)
data class QuoteAvailabilityRange(
    @c(name = "id")
    val id: String,
    @c(name = "start_time")
    val startTime: Long,
    @c(name = "end_time")
    val endTime: Long? = null
) {
    /** The same as [startTime] and [endTime]. */
    val startTimeSeconds: Long get() = startTime
    val endTimeSeconds: Long? get() = endTime
}
