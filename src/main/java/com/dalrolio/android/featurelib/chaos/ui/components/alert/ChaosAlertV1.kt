package com.dalrolio.android.featurelib.chaos.ui.components.alert

import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds the [data] for an alert.
 *
 * @param data data for the alert.
 */
@JsonClass(generateAdapter = true)
public data class ChaosAlertV1(
    @Json(name = "data") val data: ChaosAlertDataV1,
    @Json(name = "alertId") val alertId: String,
    @Json(name = "displayPolicy") val displayPolicy: DisplayPolicyV1?,
    @Json(name = "onView") val onView: List<ChaosActionV1>?
) {
}
