/*
 * Wraps one required status whose two enum constants map through @Json to lowercase wire strings,
 * the same text each constant keeps in value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class YGStatus(
    @Json(name = "status")
    public val status: StatusEnum,
) {
  /**
   * Values: PENDING,CANCELLED
   */
  @JsonClass(generateAdapter = false)
  public enum class StatusEnum(
      public val `value`: String,
  ) {
    @Json(name = "pending")
    PENDING("pending"),

    @Json(name = "cancelled")
    CANCELLED("cancelled"),
  }
}
