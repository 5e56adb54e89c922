package com.dalrolio.android.featurelib.chaos.ui.components.icon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaosconverters.ChaosActionConverter
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1

/**
 * An icon of a Chaos component.
 *
 * @property name The icon's name in the app's icon set.
 * @property color An optional colour token; absent, the icon keeps its own colour.
 * @property onClick Actions run when the icon is tapped; absent, the icon is not tappable.
 */
@JsonClass(generateAdapter = true)
data class ChaosIconV1(
    @Json(name = "name") val name: String,
    @Json(name = "color") val color: String?,
    @Json(name = "onClick") val onClick: List<ChaosActionV1>?,
) {
    /** The icon a component's model carries; its tap runs [onClick] through [actionMapper]. */
    fun toChaosIcon(actionMapper: (List<ChaosAction>) -> () -> Unit): ChaosIcon =
        ChaosIcon(name, color, onClick?.let { actionMapper(ChaosActionConverter.toActions(it)) })

    /** The same icon, for the actions presenter's toasts and floating action button. */
    fun toViewModel(actionMapper: (List<ChaosAction>) -> () -> Unit): ChaosIcon = toChaosIcon(actionMapper)
}

/**
 * An icon as shown: its name, colour token and tap callback.
 */
data class ChaosIcon(
    val name: String,
    val color: String?,
    val onClick: (() -> Unit)?,
)
