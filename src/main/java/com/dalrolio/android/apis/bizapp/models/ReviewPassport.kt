/*
 * Models one review as read from JSON: eight fields must be present and non-null, while
 * is_appreciated and language default to null when absent, so callers must treat those two as
 * optional.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ReviewPassport(
  @Json(name = "id") val id: String,
  @Json(name = "is_replied_to") val isRepliedTo: Boolean,
  @Json(name = "permissions") val permissions: ReviewPermissions,
  @Json(name = "photos") val photos: List<Photo>,
  @Json(name = "rating") val rating: Int,
  @Json(name = "text") val text: String,
  @Json(name = "time_created") val timeCreated: Int,
  @Json(name = "user") val user: User,
  @Json(name = "is_appreciated") val isAppreciated: Boolean? = null,
  @Json(name = "language") val language: String? = null
)
