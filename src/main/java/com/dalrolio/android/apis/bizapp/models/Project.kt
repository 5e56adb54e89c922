package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All fields are required, so a JSON object lacking any of them fails to parse.
 */
@JsonClass(generateAdapter = true)
data class Project(
    @JsonName(name = "business_ids") val businessIds: List<String>,
    @JsonName(name = "id") val id: String,
    @JsonName(name = "project_description") val projectDescription: ProjectDescription,
    @JsonName(name = "time_created") val timeCreated: Int,
    @JsonName(name = "user") val user: User
)
