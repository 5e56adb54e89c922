package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both properties are required and have no defaults, so the generated adapter needs no mask.
 */
@JsonClass(generateAdapter = true)
data class PhotoUserLikes(
    @JsonName(name = "likes") val likes: List<UserLike>,
    @JsonName(name = "photo_id") val photoId: String,
)
