/*
 * Describes one photo record read from JSON. It has six required fields, and isFeatured and user
 * default to null when absent. The @Json names map snake_case keys such as is_from_business.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessPhoto(
  @Json(name = "caption")
  public val caption: String,
  @Json(name = "id")
  public val id: String,
  @Json(name = "is_from_business")
  public val isFromBusiness: Boolean,
  @Json(name = "likes")
  public val likes: Int,
  @Json(name = "photo")
  public val photo: Photo,
  @Json(name = "time_created")
  public val timeCreated: Int,
  @Json(name = "is_featured")
  public val isFeatured: Boolean? = null,
  @Json(name = "user")
  public val user: User? = null,
)
