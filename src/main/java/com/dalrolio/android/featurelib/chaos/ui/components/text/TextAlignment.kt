package com.dalrolio.android.featurelib.chaos.ui.components.text

import android.view.Gravity

/** How a text lines up in its row, by the [value] the API names it. */
enum class TextAlignment(val value: String, val gravity: Int) {
    LEFT("left", Gravity.START),
    CENTER("center", Gravity.CENTER_HORIZONTAL),
    RIGHT("right", Gravity.END);

    companion object {
        fun fromValue(value: String): TextAlignment? = values().firstOrNull { it.value == value }
    }
}
