package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A time a quote offers: from [startTime] to [endTime], in seconds since the epoch. */
@JsonClass(generateAdapter = false)
data class QuoteAvailabilityRange(
    @Json(name = "id")
    val id: String,
    @Json(name = "start_time")
    val startTime: Long,
    @Json(name = "end_time")
    val endTime: Long? = null
) {
    /** The same as [startTime] and [endTime]. */
    val startTimeSeconds: Long get() = startTime
    val endTimeSeconds: Long? get() = endTime
}
