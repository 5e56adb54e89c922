package com.dalrolio.android.featurelib.chaos.ui.components.alert

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Describes the maximum number of times that this alert can be viewed.
 *
 * @param totalMaxViews total number of times this alert can be shown.
 * @param maxDismissals maximum number of times this alert can be dismissed.
 * @param maxViewsInTime maximum number of times this alert can be shown within a given amount of time.
 * @param allowedViewList list of viewIds under which this alert can be shown.
 */
@JsonClass(generateAdapter = true)
public data class DisplayPolicyV1(
    @Json(name = "totalMaxViews") val totalMaxViews: Int?,
    @Json(name = "maxDismissals") val maxDismissals: Int?,
    @Json(name = "maxViewsInTime") val maxViewsInTime: Int?,
    @Json(name = "limitTimeInSeconds") val limitTimeInSeconds: Int?,
    @Json(name = "allowedViewList") val allowedViewList: List<String>?
)
