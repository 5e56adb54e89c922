package com.dalrolio.android.featurelib.chaos.ui.floatingactionbutton

/**
 * The style of a Chaos screen's floating action button.
 */
enum class FloatingActionButtonType(val rawValue: String) {
    PRIMARY("primary"),
    SECONDARY("secondary");

    companion object {
        /** The type named by [rawValue]; an unknown name is PRIMARY. */
        fun from(rawValue: String): FloatingActionButtonType = values().firstOrNull { it.rawValue == rawValue } ?: PRIMARY
    }
}
