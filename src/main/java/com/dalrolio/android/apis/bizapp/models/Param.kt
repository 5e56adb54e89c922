package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Contains Param name and Param value.
 */
@JsonClass(generateAdapter = true)
public data class Param(
  @Json(name = "param_name")
  public val paramName: String,
  @Json(name = "param_value")
  public val paramValue: String,
)
