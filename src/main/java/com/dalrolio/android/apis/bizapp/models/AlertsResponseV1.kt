/*
 * Alerts response model with actions, shared data, global alerts, and alert lists keyed by string.
 * Every property is required, and none has a default.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertsResponseV1(
    @Json(name = "actions")
        val actions: List<GenericAction>,
    @Json(name = "data")
        val `data`: GenericDataResponse,
    @Json(name = "global")
        val global: List<GenericAlertDataV1>,
    @Json(name = "view_to_alerts_map")
        val viewToAlertsMap: Map<String, List<GenericAlertDataV1>>
)
