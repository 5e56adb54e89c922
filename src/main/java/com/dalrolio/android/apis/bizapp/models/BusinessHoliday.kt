package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName
import java.time.LocalDate

/**
 * Represents a holiday of the business.
 *
 * @property date The date of the holiday.
 * @property name The name of the holiday.
 */
@JsonClass(generateAdapter = true)
public data class BusinessHoliday(
    @JsonName(name = "date") val date: LocalDate,
    @JsonName(name = "name") val name: String
)
