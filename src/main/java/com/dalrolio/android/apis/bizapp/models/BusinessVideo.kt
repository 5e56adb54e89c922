package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Model of one business video. The first five fields must be present and non-null in JSON. The
 * last three fall back to null when their key is absent.
 */
@JsonClass(generateAdapter = true)
data class BusinessVideo(
    /** Caption text for the video */
    @Json(name = "caption") val caption: String,
    @Json(name = "id") val id: String,
    /** Number of likes */
    @Json(name = "likes") val likes: Int,
    @Json(name = "time_created") val timeCreated: Int,
    @Json(name = "video") val video: Video,
    /** Whether this is a featured video */
    @Json(name = "is_featured") val isFeatured: Boolean? = null,
    @Json(name = "user") val user: User? = null,
    /** Video publication details */
    @Json(name = "video_publication") val videoPublication: VideoPublicationSchema? = null,
)
