/*
 * Holds the title, body text and button label of a legal terms modal, and all three strings are
 * required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LegalTermsModal(
  @Json(name = "button_text")
  public val buttonText: String,
  @Json(name = "text")
  public val text: String,
  @Json(name = "title")
  public val title: String,
)
