package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Response with a list of portfolio projects and their associated photos mapped by id.
 * @property projectPhotoIdMap The map of project photo ids to their corresponding photo object.
 * @property projects The list of portfolio projects.
 * @property total The total number of portfolio projects.
 */
@JsonClass(generateAdapter = true)
public data class PortfolioProjectListResponse(
    @Json(name = "project_photo_id_map")
    @field:Json(name = "project_photo_id_map")
    val projectPhotoIdMap: Map<String, ProjectPhoto>,
    @Json(name = "projects")
    @field:Json(name = "projects")
    val projects: List<PortfolioProjectSummaryResponse>,
    @Json(name = "total")
    @field:Json(name = "total")
    val total: Int
)
