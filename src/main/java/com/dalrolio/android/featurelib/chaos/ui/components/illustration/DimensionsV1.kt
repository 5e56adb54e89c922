/*
 * Holds a width and height as integers, read from and written to JSON under the same key names.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.illustration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DimensionsV1(
    @Json(name = "width")
    public final val width: Int,
    @Json(name = "height")
    public final val height: Int
)
