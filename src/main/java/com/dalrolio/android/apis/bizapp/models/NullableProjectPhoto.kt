/*
 * Holds one project photo's fields under snake_case JSON keys; all are required except userId,
 * which defaults to null. time_created is read as an Int, so it must fit in 32 bits.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class NullableProjectPhoto(
  @Json(name = "caption")
  public val caption: String,
  @Json(name = "id")
  public val id: String,
  @Json(name = "is_before_photo")
  public val isBeforePhoto: Boolean,
  @Json(name = "is_cover_photo")
  public val isCoverPhoto: Boolean,
  @Json(name = "project_id")
  public val projectId: String,
  @Json(name = "time_created")
  public val timeCreated: Int,
  @Json(name = "url_prefix")
  public val urlPrefix: String,
  @Json(name = "url_suffix")
  public val urlSuffix: String,
  @Json(name = "user_id")
  public val userId: String? = null,
)
