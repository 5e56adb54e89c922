package com.dalrolio.android.featurelib.chaos.ui.components.button

/**
 * The height of a Chaos button.
 */
enum class ButtonSize(val rawValue: String) {
    STANDARD("standard"),
    SMALL("small");

    companion object {
        /** The size named by [rawValue], or null for an unknown name. */
        fun fromRawValue(rawValue: String): ButtonSize? = values().firstOrNull { it.rawValue == rawValue }
    }
}
