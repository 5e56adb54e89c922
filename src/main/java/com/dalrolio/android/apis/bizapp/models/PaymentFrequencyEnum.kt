/*
 * Lists the two payment frequencies; each constant's JSON name and value string are the same text
 * as its name.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = false)
public enum class PaymentFrequencyEnum(
  public val `value`: String,
) {
  @Json(name = "ENTIRE_PROJECT")
  ENTIRE_PROJECT("ENTIRE_PROJECT"),
  @Json(name = "HOURLY")
  HOURLY("HOURLY"),
}
