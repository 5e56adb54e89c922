package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

/**
 * The alerts list is required; there is no default, so a missing key fails parsing.
 */
@e(generateAdapter = true)
public data class UserInterfaceAlerts(
  @c(name = "alerts")
  public val alerts: List<UserInterfaceAlert>
)
