/*
 * Models a message with a discriminator type, fallback text, arrival start and timezone, all
 * required in JSON, plus an optional end_arrival_time that defaults to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AppointmentConfirmationMessage(
    @Json(name = "discriminator_type") val discriminatorType: String,
    @Json(name = "fallback_text") val fallbackText: String,
    @Json(name = "start_arrival_time") val startArrivalTime: Int,
    @Json(name = "timezone") val timezone: String,
    @XNullable @Json(name = "end_arrival_time") val endArrivalTime: Int? = null,
)
