package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**  Object containing a user's actions against a video and the id of the video. */
@e(generateAdapter = true)
data class VideoUserLikes(
    /**  A list of user actions against the video. */
    @c(name = "likes")
    val likes: List<UserLike>,
    /** Id of the video */
    @c(name = "video_id")
    val videoId: String
)
