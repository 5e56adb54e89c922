package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The first eight properties are required; isAppreciated and language default to null when absent.
 */
@JsonClass(generateAdapter = true)
data class ReviewPassport(
  @JsonName(name = "id") val id: String,
  @JsonName(name = "is_replied_to") val isRepliedTo: Boolean,
  @JsonName(name = "permissions") val permissions: ReviewPermissions,
  @JsonName(name = "photos") val photos: List<Photo>,
  @JsonName(name = "rating") val rating: Int,
  @JsonName(name = "text") val text: String,
  @JsonName(name = "time_created") val timeCreated: Int,
  @JsonName(name = "user") val user: User,
  @JsonName(name = "is_appreciated") val isAppreciated: Boolean? = null,
  @JsonName(name = "language") val language: String? = null
)
