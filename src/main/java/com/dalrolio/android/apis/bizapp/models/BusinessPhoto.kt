package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Six required properties, then two optional ones that default to null when their keys are absent.
 */
@JsonClass(generateAdapter = true)
public data class BusinessPhoto(
  @JsonName(name = "caption")
  public val caption: String,
  @JsonName(name = "id")
  public val id: String,
  @JsonName(name = "is_from_business")
  public val isFromBusiness: Boolean,
  @JsonName(name = "likes")
  public val likes: Int,
  @JsonName(name = "photo")
  public val photo: Photo,
  @JsonName(name = "time_created")
  public val timeCreated: Int,
  @JsonName(name = "is_featured")
  public val isFeatured: Boolean? = null,
  @JsonName(name = "user")
  public val user: User? = null,
)
