package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only endArrivalTime has a default; the four other properties are required.
 */
@JsonClass(generateAdapter = true)
data class AppointmentConfirmationMessage(
    @JsonName(name = "discriminator_type") val discriminatorType: String,
    @JsonName(name = "fallback_text") val fallbackText: String,
    @JsonName(name = "start_arrival_time") val startArrivalTime: Int,
    @JsonName(name = "timezone") val timezone: String,
    @XNullable @JsonName(name = "end_arrival_time") val endArrivalTime: Int? = null,
)
