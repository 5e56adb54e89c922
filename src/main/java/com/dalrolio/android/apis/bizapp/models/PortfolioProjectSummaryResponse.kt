package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class PortfolioProjectSummaryResponse(
    @JsonName(name = "cover_photo_id")
    val coverPhotoId: String,
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "is_from_admin")
    val isFromAdmin: Boolean,
    @JsonName(name = "name")
    val name: String,
    @JsonName(name = "photo_count")
    val photoCount: Int,
)
