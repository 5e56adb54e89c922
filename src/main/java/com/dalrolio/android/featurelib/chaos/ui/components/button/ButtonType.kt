package com.dalrolio.android.featurelib.chaos.ui.components.button

/**
 * The cookbook style of a Chaos button.
 */
enum class ButtonType(val rawValue: String) {
    PRIMARY("primary"),
    SECONDARY("secondary"),
    TERTIARY("tertiary"),
    LINK("link");

    companion object {
        /** The type named by [rawValue], or null for an unknown name. */
        fun fromRawValue(rawValue: String): ButtonType? = values().firstOrNull { it.rawValue == rawValue }
    }
}
