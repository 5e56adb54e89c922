package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All keys must be present and non-null for parsing to succeed.
 */
@JsonClass(generateAdapter = true)
public data class ForgotPasswordResponse(
  @JsonName(name = "display_text")
  public val displayText: String,
)
