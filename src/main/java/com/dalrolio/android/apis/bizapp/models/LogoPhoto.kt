package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Logo photo record; every field is non-null, created is an Int, and url_prefix and url_suffix are
 * kept as separate strings.
 */
@JsonClass(generateAdapter = true)
data class LogoPhoto(
    @JsonName(name = "created") val created: Int,
    @JsonName(name = "id") val id: String,
    @JsonName(name = "photo_type") val photoType: LogoPhotoPhotoType,
    @JsonName(name = "url_prefix") val urlPrefix: String,
    @JsonName(name = "url_suffix") val urlSuffix: String,
)
