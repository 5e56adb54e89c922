/*
 * Holds an upload result: a required success flag and an optional photo that carries the XNullable
 * qualifier.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProjectPhotoUploadResponse(
  @Json(name = "success")
  val success: Boolean,
  @Json(name = "photo")
  @XNullable
  val photo: NullableProjectPhoto? = null
)
