package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * The alerts list is required; there is no default, so a missing key fails parsing.
 */
@e(generateAdapter = true)
public data class UserInterfaceAlerts(
  @c(name = "alerts")
  public val alerts: List<UserInterfaceAlert>
)
