package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only the first four fields are required; the other four default to null when absent.
 */
@JsonClass(generateAdapter = true)
data class ProjectDescription(
    @JsonName(name = "attachments") val attachments: List<Attachment>,
    @JsonName(name = "availabilities") val availabilities: List<ProjectAvailabilityRange>,
    @JsonName(name = "description") val description: String,
    @JsonName(name = "title") val title: String,
    @JsonName(name = "communication_preference") val communicationPreference: String? = null,
    @JsonName(name = "snippet") val snippet: String? = null,
    @JsonName(name = "urgency") val urgency: String? = null,
    @JsonName(name = "zip_code") val zipCode: String? = null
)
