package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only userId has a default, so its bit is the one mask bit the adapter clears; the other eight
 * properties must be present and non-null or reading fails.
 */
@JsonClass(generateAdapter = true)
data class ProjectPhoto(

    @JsonName(name = "caption")
    val caption: String,

    @JsonName(name = "id")
    val id: String,

    @JsonName(name = "is_before_photo")
    val isBeforePhoto: Boolean,

    @JsonName(name = "is_cover_photo")
    val isCoverPhoto: Boolean,

    @JsonName(name = "project_id")
    val projectId: String,

    @JsonName(name = "time_created")
    val timeCreated: Int,

    @JsonName(name = "url_prefix")
    val urlPrefix: String,

    @JsonName(name = "url_suffix")
    val urlSuffix: String,

    @JsonName(name = "user_id")
    val userId: String? = null,
)
