package com.dalrolio.android.featurelib.chaos.ui.actions.data

import com.dalrolio.android.featurelib.chaos.ui.components.icon.ChaosIcon

/**
 * A toast a Chaos action asks the screen to show.
 *
 * @property onActionClick The callback of the toast's action button; null for no button.
 */
data class ShowToastModel(
    val type: Type,
    val duration: Duration,
    val title: String?,
    val message: String?,
    val onActionClick: (() -> Unit)?,
    val icon: ChaosIcon?,
) {
    enum class Type(val rawValue: String) {
        DEFAULT("default"),
        SUCCESS("success"),
        ERROR("error");

        companion object {
            /** The type named by [rawValue]; an unknown name is DEFAULT. */
            fun from(rawValue: String): Type = values().firstOrNull { it.rawValue == rawValue } ?: DEFAULT
        }
    }

    enum class Duration(val rawValue: String) {
        SHORT("short"),
        LONG("long");

        companion object {
            /** The duration named by [rawValue]; an unknown name is SHORT. */
            fun from(rawValue: String): Duration = values().firstOrNull { it.rawValue == rawValue } ?: SHORT
        }
    }
}
