/*
 * Moshi-serialisable location record in which accuracy, latitude and longitude are required
 * doubles, while comments and display are optional strings defaulting to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessLocationData(
  @Json(name = "accuracy")
  public val accuracy: Double,
  @Json(name = "latitude")
  public val latitude: Double,
  @Json(name = "longitude")
  public val longitude: Double,
  @Json(name = "comments")
  public val comments: String? = null,
  @Json(name = "display")
  public val display: String? = null
)
