/*
 * Holds one project photo as carried in JSON, each property mapped to a snake_case key; every
 * property is required except userId, which may be absent or null and then defaults to null, and
 * ProjectPhotoJsonAdapter reads and writes it.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ProjectPhoto(

    @Json(name = "caption")
    val caption: String,

    @Json(name = "id")
    val id: String,

    @Json(name = "is_before_photo")
    val isBeforePhoto: Boolean,

    @Json(name = "is_cover_photo")
    val isCoverPhoto: Boolean,

    @Json(name = "project_id")
    val projectId: String,

    @Json(name = "time_created")
    val timeCreated: Int,

    @Json(name = "url_prefix")
    val urlPrefix: String,

    @Json(name = "url_suffix")
    val urlSuffix: String,

    @Json(name = "user_id")
    val userId: String? = null,
)
