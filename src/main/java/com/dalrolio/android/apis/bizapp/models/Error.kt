package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * An object describing the error
 */
@JsonClass(generateAdapter = true)
public data class Error(
  @Json(name = "id")
  public val id: String,
  @Json(name = "display_text")
  public val displayText: String? = null,
  @Json(name = "fields")
  public val fields: List<String>? = null,
)
