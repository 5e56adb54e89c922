/*
 * Lists the four invoice states. Each constant's @Json name and value string are the same as the
 * constant's own name.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class InvoiceStatusEnum(
  public val `value`: String,
) {
  @Json(name = "SUCCESS")
  SUCCESS("SUCCESS"),
  @Json(name = "PENDING")
  PENDING("PENDING"),
  @Json(name = "OPEN")
  OPEN("OPEN"),
  @Json(name = "CANCELED")
  CANCELED("CANCELED"),
}
