package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * start is required with no default; end and isClosedAllDay may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class SpecialHour(
    @JsonName(name = "start")
    val start: Int,

    @JsonName(name = "end")
    val end: Int? = null,

    @JsonName(name = "is_closed_all_day")
    val isClosedAllDay: Boolean? = null
)
