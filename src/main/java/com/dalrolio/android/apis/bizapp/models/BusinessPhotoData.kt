/*
 * Wraps an optional Photo; the photo key may be absent or null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessPhotoData(
  @Json(name = "photo")
  public val photo: Photo? = null,
)
