/*
 * Wraps a JSON object whose required "alerts" array holds UserInterfaceAlert values.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UserInterfaceAlerts(
  @Json(name = "alerts")
  public val alerts: List<UserInterfaceAlert>
)
