package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * A like by a user
 * @param timestamp timestamp of the like
 */
@JsonClass(generateAdapter = true)
data class UserLike(
  @JsonName(name = "timestamp") val timestamp: Int? = null,
  @JsonName(name = "user") val user: User? = null
)
