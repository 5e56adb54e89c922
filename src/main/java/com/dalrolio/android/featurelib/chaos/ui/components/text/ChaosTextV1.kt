package com.dalrolio.android.featurelib.chaos.ui.components.text

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1
import com.dalrolio.android.featurelib.chaos.ui.components.data.MarginV1

/**
 * A text component.
 *
 * @property text The text shown.
 * @property textType A typography token; absent, body1 regular.
 * @property color A colour token; absent, the default text colour.
 * @property textAlignment left, center or right; absent, left.
 * @property margin Optional space around the text.
 * @property onView Actions run when the text is shown.
 * @property onClick Actions run when the text is tapped.
 */
@JsonClass(generateAdapter = true)
data class ChaosTextV1(
    @Json(name = "text") val text: String,
    @Json(name = "textType") val textType: String?,
    @Json(name = "color") val color: String?,
    @Json(name = "textAlignment") val textAlignment: String?,
    @Json(name = "margin") val margin: MarginV1?,
    @Json(name = "onView") val onView: List<ChaosActionV1>?,
    @Json(name = "onClick") val onClick: List<ChaosActionV1>?,
)
