package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param consumerUrgencyText Human readable urgency text for the consumer of the project.
 */
@JsonClass(generateAdapter = true)
data class GetProjectAvailabilitiesV1Response (

    @Json(name = "availabilities")
    val availabilities: List<ProjectAvailabilityRange>,

    @XNullable @Json(name = "consumer_urgency_text")
    val consumerUrgencyText: String? = null

)
