package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * endArrivalTime may be absent or null; startArrivalTime is required.
 */
@JsonClass(generateAdapter = true)
data class AppointmentConfirmation(
    @JsonName(name = "start_arrival_time") val startArrivalTime: Int,
    @XNullable @JsonName(name = "end_arrival_time") val endArrivalTime: Int? = null,
)
