package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * "success" is required and has no default; "photo" may be absent or null.
 */
@e(generateAdapter = true)
data class ProjectPhotoUploadResponse(
  @c(name = "success")
  val success: Boolean,
  @c(name = "photo")
  @XNullable
  val photo: NullableProjectPhoto? = null
)
