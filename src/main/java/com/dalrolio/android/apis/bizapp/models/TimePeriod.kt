package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/** Time period. */
@JsonClass(generateAdapter = true)
data class TimePeriod(
        @JsonName(name = "start_date")
        val startDate: Int,
        @JsonName(name = "end_date")
        val endDate: Int? = null
)
