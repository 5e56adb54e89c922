/*
 * Holds the media listing for a business as Moshi maps it from JSON: default and featured
 * orderings, photos, videos, counts and featured flags, plus an optional owner video.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Every property except ownerVideo must be present in the JSON, and ownerVideo falls back to null
 * when its name is absent.
 */
@JsonClass(generateAdapter = true)
data class MediaResponse(
    @Json(name = "default_media_order") val defaultMediaOrder: List<MediaIndex>,
    @Json(name = "featured_count")  val featuredCount: Int,
    @Json(name = "featured_media_order")  val featuredMediaOrder: List<MediaIndex>,
    @Json(name = "is_featured_available")  val isFeaturedAvailable: Boolean,
    @Json(name = "is_featured_enabled")  val isFeaturedEnabled: Boolean,
    @Json(name = "photos")  val photos: List<BusinessPhoto>,
    @Json(name = "total_count")  val totalCount: Int,
    @Json(name = "videos")  val videos: List<BusinessVideo>,
    @Json(name = "owner_video")  val ownerVideo: BusinessVideo? = null
)
