package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Contains Param name and Param value.
 */
@JsonClass(generateAdapter = true)
public data class Param(
  @JsonName(name = "param_name")
  public val paramName: String,
  @JsonName(name = "param_value")
  public val paramValue: String,
)
