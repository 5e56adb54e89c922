/*
 * Holds an appointment's arrival window: a required start_arrival_time and an optional
 * end_arrival_time that defaults to null when the key is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AppointmentConfirmation(
    @Json(name = "start_arrival_time") val startArrivalTime: Int,
    @XNullable @Json(name = "end_arrival_time") val endArrivalTime: Int? = null,
)
