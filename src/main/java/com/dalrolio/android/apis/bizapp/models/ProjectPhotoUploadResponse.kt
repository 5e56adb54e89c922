package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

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
