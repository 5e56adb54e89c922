/*
 * Enumerates four call-to-action aliases; each constant's @Json name matches its value string, so
 * the JSON text and value agree.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = false)
public enum class NullablePortfolioCTAAlias(
  public val `value`: String,
) {
  @Json(name = "MTB")
  MTB("MTB"),
  @Json(name = "PHONE")
  PHONE("PHONE"),
  @Json(name = "WEBSITE")
  WEBSITE("WEBSITE"),
  @Json(name = "NONE")
  NONE("NONE")
}
