package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class PortfolioDraftListResponse(
    @JsonName(name = "drafts") val drafts: List<PortfolioDraftSummaryResponse>,
    @JsonName(name = "project_photo_id_map") val projectPhotoIdMap: Map<String, ProjectPhoto>,
    @JsonName(name = "total") val total: Int
)
