package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * An object describing the error
 */
@JsonClass(generateAdapter = true)
public data class Error(
  @JsonName(name = "id")
  public val id: String,
  @JsonName(name = "display_text")
  public val displayText: String? = null,
  @JsonName(name = "fields")
  public val fields: List<String>? = null,
)
