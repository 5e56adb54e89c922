package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Adapter is generated; "status" is required and has no default.
 */
@e(generateAdapter = true)
public data class YGStatus(
    @c(name = "status")
    public val status: StatusEnum,
) {
  /**
   * Values: PENDING,CANCELLED
   */
  @e(generateAdapter = false)
  public enum class StatusEnum(
      public val `value`: String,
  ) {
    /**
     * Only "pending" and "cancelled" map to values; the enum adapter handles any other string.
     */
    @c(name = "pending")
    PENDING("pending"),

    @c(name = "cancelled")
    CANCELLED("cancelled"),
  }
}
