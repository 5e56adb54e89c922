package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Eight fields are required and have no default; only ownerVideo may be absent or null, and it
 * falls back to null when the key is missing.
 */
@JsonClass(generateAdapter = true)
data class MediaResponse(
    @JsonName(name = "default_media_order") val defaultMediaOrder: List<MediaIndex>,
    @JsonName(name = "featured_count")  val featuredCount: Int,
    @JsonName(name = "featured_media_order")  val featuredMediaOrder: List<MediaIndex>,
    @JsonName(name = "is_featured_available")  val isFeaturedAvailable: Boolean,
    @JsonName(name = "is_featured_enabled")  val isFeaturedEnabled: Boolean,
    @JsonName(name = "photos")  val photos: List<BusinessPhoto>,
    @JsonName(name = "total_count")  val totalCount: Int,
    @JsonName(name = "videos")  val videos: List<BusinessVideo>,
    @JsonName(name = "owner_video")  val ownerVideo: BusinessVideo? = null
)
