/*
 * Wraps a single required BusinessPhoto under the JSON key photo.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessPhotoResponse(
  @Json(name = "photo")
  public val photo: BusinessPhoto,
)
