package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * All three fields are optional and default to null, so an empty JSON object yields an instance
 * with every field null.
 */
@e(generateAdapter = true)
data class ProjectPhotoUpdateData(
  @c(name = "caption")
  val caption: String? = null,
  @c(name = "is_before_photo")
  val isBeforePhoto: Boolean? = null,
  @c(name = "promote_to_cover_photo")
  val promoteToCoverPhoto: Boolean? = null
)
