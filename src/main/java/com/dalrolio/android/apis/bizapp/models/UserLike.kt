package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * A like by a user
 * @param timestamp timestamp of the like
 */
@JsonClass(generateAdapter = true)
data class UserLike(
  @Json(name = "timestamp") val timestamp: Int? = null,
  @Json(name = "user") val user: User? = null
)
