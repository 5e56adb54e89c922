package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Model of one business video. The first five fields must be present and non-null in JSON. The
 * last three fall back to null when their key is absent.
 */
@JsonClass(generateAdapter = true)
data class BusinessVideo(
    /** Caption text for the video */
    @JsonName(name = "caption") val caption: String,
    @JsonName(name = "id") val id: String,
    /** Number of likes */
    @JsonName(name = "likes") val likes: Int,
    @JsonName(name = "time_created") val timeCreated: Int,
    @JsonName(name = "video") val video: Video,
    /** Whether this is a featured video */
    @JsonName(name = "is_featured") val isFeatured: Boolean? = null,
    @JsonName(name = "user") val user: User? = null,
    /** Video publication details */
    @JsonName(name = "video_publication") val videoPublication: VideoPublicationSchema? = null,
)
