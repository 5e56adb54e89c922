package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * All keys must be present and non-null for parsing to succeed.
 */
@JsonClass(generateAdapter = true)
public data class ForgotPasswordResponse(
  @JsonName(name = "display_text")
  public val displayText: String,
)
