package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only userId may be null or absent; every other field is required and non-null, and timeCreated
 * is an Int, so values above Int.MAX_VALUE cannot be held.
 */
@JsonClass(generateAdapter = true)
public data class NullableProjectPhoto(
  @JsonName(name = "caption")
  public val caption: String,
  @JsonName(name = "id")
  public val id: String,
  @JsonName(name = "is_before_photo")
  public val isBeforePhoto: Boolean,
  @JsonName(name = "is_cover_photo")
  public val isCoverPhoto: Boolean,
  @JsonName(name = "project_id")
  public val projectId: String,
  @JsonName(name = "time_created")
  public val timeCreated: Int,
  @JsonName(name = "url_prefix")
  public val urlPrefix: String,
  @JsonName(name = "url_suffix")
  public val urlSuffix: String,
  @JsonName(name = "user_id")
  public val userId: String? = null,
)
