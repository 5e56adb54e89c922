package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * @param consumerUrgencyText Human readable urgency text for the consumer of the project.
 */
@e(generateAdapter = true)
data class GetProjectAvailabilitiesV1Response (

    @c(name = "availabilities")
    val availabilities: List<ProjectAvailabilityRange>,

    @XNullable @c(name = "consumer_urgency_text")
    val consumerUrgencyText: String? = null

)
