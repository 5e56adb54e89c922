/*
 * Holds the required special-hours entries and an optional list of dates that defaults to null
 * when as_usual_schedules is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class BusinessSpecialHoursData(
    @Json(name = "special_hours")
    val specialHours: List<SpecialHour>,

    @Json(name = "as_usual_schedules")
    @XNullable
    val asUsualSchedules: List<LocalDate>? = null
)
