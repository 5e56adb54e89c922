package com.dalrolio.android.featurelib.chaos.ui.components.header

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1
import com.dalrolio.android.featurelib.chaos.ui.components.badge.ChaosBadgeV1
import com.dalrolio.android.featurelib.chaos.ui.components.icon.ChaosBadgedIconV1
import com.dalrolio.android.featurelib.chaos.ui.components.icon.ChaosIconV1
import com.dalrolio.android.featurelib.chaos.ui.components.text.ChaosTextV1

/**
 * Chaos model for a mobile screen header.
 */
@JsonClass(generateAdapter = true)
data class ChaosMobileScreenHeaderV1(
    @Json(name = "backgroundColor") val backgroundColor: String?,
    @Json(name = "title") val title: ChaosTextV1,
    @Json(name = "subtitle") val subtitle: ChaosTextV1?,
    @Json(name = "itemLeft") val itemLeft: ChaosBadgedIconV1?,
    @Json(name = "itemRight") val itemRight: ChaosBadgedIconV1?,
    @Json(name = "titleTrailingIcon") val titleTrailingIcon: ChaosIconV1?,
    @Json(name = "titleTrailingBadge") val titleTrailingBadge: ChaosBadgeV1?,
    @Json(name = "onView") val onView: List<ChaosActionV1>?,
    @Json(name = "onClick") val onClick: List<ChaosActionV1>?,
)
