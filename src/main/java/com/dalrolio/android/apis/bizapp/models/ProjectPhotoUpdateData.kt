/*
 * Holds the optional fields of a project photo update, each mapped to a snake_case JSON name and
 * defaulting to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProjectPhotoUpdateData(
  @Json(name = "caption")
  val caption: String? = null,
  @Json(name = "is_before_photo")
  val isBeforePhoto: Boolean? = null,
  @Json(name = "promote_to_cover_photo")
  val promoteToCoverPhoto: Boolean? = null
)
