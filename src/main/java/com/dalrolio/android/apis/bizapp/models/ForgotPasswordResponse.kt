/*
 * Holds a single required string that is read from and written to the JSON key display_text.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ForgotPasswordResponse(
  @Json(name = "display_text")
  public val displayText: String,
)
