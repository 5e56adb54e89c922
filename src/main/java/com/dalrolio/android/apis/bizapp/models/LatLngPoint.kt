/*
 * Holds a latitude and longitude as doubles, and both JSON keys are required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LatLngPoint(
  @Json(name = "latitude")
  public val latitude: Double,
  @Json(name = "longitude")
  public val longitude: Double,
)
