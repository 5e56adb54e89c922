package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * @property businessPhotos List of photos for a particular business
 */
@JsonClass(generateAdapter = true)
data class LogoPhotosForBusinesses(
    /** List of photos for a particular business */
    @JsonName(name = "business_photos")
    val businessPhotos: List<LogoPhotosForBusinessItem>? = null
)
