package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Both fields default to null, so any subset of "error" and "success" keys parses.
 */
@e(generateAdapter = true)
public data class RestaurantsPitchPageLoadResponse(
  @c(name = "error")
  @get:c(name = "error")
  public val error: String? = null,
  @c(name = "success")
  @get:c(name = "success")
  public val success: Boolean? = null,
)
