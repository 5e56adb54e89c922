package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @property businessPhotos List of photos for a particular business
 */
@JsonClass(generateAdapter = true)
data class LogoPhotosForBusinesses(
    /** List of photos for a particular business */
    @Json(name = "business_photos")
    val businessPhotos: List<LogoPhotosForBusinessItem>? = null
)
