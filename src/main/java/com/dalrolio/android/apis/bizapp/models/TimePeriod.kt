package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/** Time period. */
@JsonClass(generateAdapter = true)
data class TimePeriod(
        @JsonName(name = "start_date")
        val startDate: Int,
        @JsonName(name = "end_date")
        val endDate: Int? = null
)
