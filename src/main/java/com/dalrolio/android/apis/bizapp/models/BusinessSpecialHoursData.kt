package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName
import java.time.LocalDate

/**
 * The schedules list defaults to null, so its JSON key may be absent; special_hours is required.
 */
@JsonClass(generateAdapter = true)
data class BusinessSpecialHoursData(
    @JsonName(name = "special_hours")
    val specialHours: List<SpecialHour>,

    @JsonName(name = "as_usual_schedules")
    @XNullable
    val asUsualSchedules: List<LocalDate>? = null
)
