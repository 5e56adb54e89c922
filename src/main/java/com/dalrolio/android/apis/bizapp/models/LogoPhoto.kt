/*
 * Model for a logo photo whose five JSON fields, including photo_type as a LogoPhotoPhotoType, are
 * all required and non-null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class LogoPhoto(
    @Json(name = "created") val created: Int,
    @Json(name = "id") val id: String,
    @Json(name = "photo_type") val photoType: LogoPhotoPhotoType,
    @Json(name = "url_prefix") val urlPrefix: String,
    @Json(name = "url_suffix") val urlSuffix: String,
)
