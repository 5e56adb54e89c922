/*
 * Holds a required integer start, plus an optional integer end and an optional closed-all-day
 * flag, both defaulting to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SpecialHour(
    @Json(name = "start")
    val start: Int,

    @Json(name = "end")
    val end: Int? = null,

    @Json(name = "is_closed_all_day")
    val isClosedAllDay: Boolean? = null
)
