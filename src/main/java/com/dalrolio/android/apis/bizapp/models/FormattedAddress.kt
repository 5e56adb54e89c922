/*
 * Holds two required strings, a long and a short form, under the JSON keys long_form and
 * short_form.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class FormattedAddress(
  @Json(name = "long_form")
  public val longForm: String,
  @Json(name = "short_form")
  public val shortForm: String,
)
