package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/** Time period. */
@JsonClass(generateAdapter = true)
data class TimePeriod(
        @Json(name = "start_date")
        val startDate: Int,
        @Json(name = "end_date")
        val endDate: Int? = null
)
