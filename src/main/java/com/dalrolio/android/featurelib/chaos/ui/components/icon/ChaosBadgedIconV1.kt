package com.dalrolio.android.featurelib.chaos.ui.components.icon

import com.squareup.moshi.Json
import com.dalrolio.android.featurelib.chaos.ui.components.badge.ChaosBadgeV1

/**
 * An icon with an optional badge over it, as a screen header's left and right items carry it.
 *
 * @property icon The icon; its onClick runs when the item is tapped.
 * @property badge An optional badge shown with the icon.
 */
data class ChaosBadgedIconV1(
    @Json(name = "icon") val icon: ChaosIconV1,
    @Json(name = "badge") val badge: ChaosBadgeV1?,
)
