package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**  Object containing a user's actions against a video and the id of the video. */
@JsonClass(generateAdapter = true)
data class VideoUserLikes(
    /**  A list of user actions against the video. */
    @Json(name = "likes")
    val likes: List<UserLike>,
    /** Id of the video */
    @Json(name = "video_id")
    val videoId: String
)
