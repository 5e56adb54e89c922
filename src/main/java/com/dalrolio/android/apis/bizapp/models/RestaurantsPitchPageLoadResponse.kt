/*
 * Data model for a response with an optional error string and an optional success flag, both null
 * when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RestaurantsPitchPageLoadResponse(
  @Json(name = "error")
  @get:Json(name = "error")
  public val error: String? = null,
  @Json(name = "success")
  @get:Json(name = "success")
  public val success: Boolean? = null,
)
