/*
 * Holds a badge's raw JSON fields as nullable strings, with each field matched to the JSON key of
 * the same name; absent values stay null until ChaosBadgeV1.toViewModel picks defaults for them.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.badge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ChaosBadgeDataV1(
    @Json(name = "backgroundColor")
    val backgroundColor: String?,
    @Json(name = "borderColor")
    val borderColor: String?,
    @Json(name = "color")
    val color: String?,
    @Json(name = "shape")
    val shape: String?,
    @Json(name = "size")
    val size: String?,
    @Json(name = "text")
    val text: String?,
    @Json(name = "textStyle")
    val textStyle: String?
)
