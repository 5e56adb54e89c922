/*
 * Holds a global alert list plus alert lists keyed by string, read from the JSON keys global and
 * view_to_alerts_map.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertsV1Response(
  @Json(name = "global")
  val global: List<UserInterfaceAlert>,
  @Json(name = "view_to_alerts_map")
  val viewToAlertsMap: Map<String, List<UserInterfaceAlert>>
)
