package com.dalrolio.android.featurelib.chaos.ui.components.icon

/**
 * Where an icon sits beside a component's text.
 */
enum class IconPosition(val rawValue: String) {
    LEADING("leading"),
    TRAILING("trailing");

    companion object {
        /** The position named by [rawValue], or null for an unknown name. */
        fun fromRawValue(rawValue: String): IconPosition? = values().firstOrNull { it.rawValue == rawValue }
    }
}
