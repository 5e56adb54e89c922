/*
 * Holds one alert as read from JSON: two required strings, a required dismissible flag, optional
 * texts, an optional left icon and expiry value, and optional action lists for dismissal, the two
 * buttons and expiry. It also has a map from string keys to action lists. Each @Json name matches
 * its Kotlin property name.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.alert

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1
import com.dalrolio.android.featurelib.chaos.ui.components.icon.ChaosIconV1

/**
 * Only priority, state and isDismissible are non-null; every other property may be absent or null
 * in the JSON.
 */
@JsonClass(generateAdapter = true)
public data class ChaosAlertDataV1(
    @Json(name = "priority") val priority: String,
    @Json(name = "state") val state: String,
    @Json(name = "primaryMessageText") val primaryMessageText: String?,
    @Json(name = "secondaryMessageHtmlText") val secondaryMessageHtmlText: String?,
    @Json(name = "iconLeft") val iconLeft: ChaosIconV1?,
    @Json(name = "primaryButtonText") val primaryButtonText: String?,
    @Json(name = "secondaryButtonText") val secondaryButtonText: String?,
    @Json(name = "isDismissible") val isDismissible: Boolean,
    @Json(name = "expiresAt") val expiresAt: Long?,
    @Json(name = "linkUrlToOnClickMap") val linkUrlToOnClickMap: Map<String, List<ChaosActionV1>>?,
    @Json(name = "onDismiss") val onDismiss: List<ChaosActionV1>?,
    @Json(name = "onPrimaryButtonClick") val onPrimaryButtonClick: List<ChaosActionV1>?,
    @Json(name = "onSecondaryButtonClick") val onSecondaryButtonClick: List<ChaosActionV1>?,
    @Json(name = "onExpire") val onExpire: List<ChaosActionV1>?,
)
