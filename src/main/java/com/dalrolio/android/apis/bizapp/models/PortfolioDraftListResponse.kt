/*
 * Models a draft-list reply with three required fields: the draft summaries, project photos keyed
 * by string, and an integer total.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PortfolioDraftListResponse(
    @Json(name = "drafts") val drafts: List<PortfolioDraftSummaryResponse>,
    @Json(name = "project_photo_id_map") val projectPhotoIdMap: Map<String, ProjectPhoto>,
    @Json(name = "total") val total: Int
)
