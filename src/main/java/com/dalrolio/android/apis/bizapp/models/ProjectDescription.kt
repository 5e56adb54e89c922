/*
 * Holds a project's description: required attachment and availability lists, description and title
 * text, and four optional strings that default to null when their keys are absent from the JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ProjectDescription(
    @Json(name = "attachments") val attachments: List<Attachment>,
    @Json(name = "availabilities") val availabilities: List<ProjectAvailabilityRange>,
    @Json(name = "description") val description: String,
    @Json(name = "title") val title: String,
    @Json(name = "communication_preference") val communicationPreference: String? = null,
    @Json(name = "snippet") val snippet: String? = null,
    @Json(name = "urgency") val urgency: String? = null,
    @Json(name = "zip_code") val zipCode: String? = null
)
