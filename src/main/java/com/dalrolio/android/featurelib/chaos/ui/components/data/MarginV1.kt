package com.dalrolio.android.featurelib.chaos.ui.components.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Space around a component, in density-independent pixels; a missing side is no space.
 */
@JsonClass(generateAdapter = true)
data class MarginV1(
    @Json(name = "top") val top: Int?,
    @Json(name = "leading") val leading: Int?,
    @Json(name = "bottom") val bottom: Int?,
    @Json(name = "trailing") val trailing: Int?,
) {
    /** The margin a component's view model carries. */
    fun toMargin(): ChaosMargin = ChaosMargin(top ?: 0, leading ?: 0, bottom ?: 0, trailing ?: 0)
}

/**
 * The margin of a shown component, in density-independent pixels.
 */
data class ChaosMargin(
    val top: Int,
    val leading: Int,
    val bottom: Int,
    val trailing: Int,
)
