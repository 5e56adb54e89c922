package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

@e(generateAdapter = true)
data class AlertsResponseV1(
    @c(name = "actions")
        val actions: List<GenericAction>,
    @c(name = "data")
        val `data`: GenericDataResponse,
    @c(name = "global")
        val global: List<GenericAlertDataV1>,
    @c(name = "view_to_alerts_map")
        val viewToAlertsMap: Map<String, List<GenericAlertDataV1>>
)
