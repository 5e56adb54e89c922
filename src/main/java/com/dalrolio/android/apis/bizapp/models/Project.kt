/*
 * Holds one project as Moshi reads it from JSON: business ids, an id, a nested description, an Int
 * creation time and a user.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Project(
    @Json(name = "business_ids") val businessIds: List<String>,
    @Json(name = "id") val id: String,
    @Json(name = "project_description") val projectDescription: ProjectDescription,
    @Json(name = "time_created") val timeCreated: Int,
    @Json(name = "user") val user: User
)
