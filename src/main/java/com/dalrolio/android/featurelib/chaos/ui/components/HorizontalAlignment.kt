package com.dalrolio.android.featurelib.chaos.ui.components

/**
 * How a component, or the children of a stack, sit across the width of their container.
 */
enum class HorizontalAlignment(val rawValue: String) {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right"),
    FILL("fill"),
    FILL_EQUALLY("fillEqually");

    companion object {
        /** The alignment named by [rawValue], or null for an unknown name. */
        fun fromRawValue(rawValue: String): HorizontalAlignment? = values().firstOrNull { it.rawValue == rawValue }
    }
}
