package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import java.time.LocalDate

/**
 * Represents a holiday of the business.
 *
 * @property date The date of the holiday.
 * @property name The name of the holiday.
 */
@JsonClass(generateAdapter = true)
public data class BusinessHoliday(
    @Json(name = "date") val date: LocalDate,
    @Json(name = "name") val name: String
)
