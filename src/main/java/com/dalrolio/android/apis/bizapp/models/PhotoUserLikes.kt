/*
 * Holds the list of user likes for one photo id; both are required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PhotoUserLikes(
    @Json(name = "likes") val likes: List<UserLike>,
    @Json(name = "photo_id") val photoId: String,
)
