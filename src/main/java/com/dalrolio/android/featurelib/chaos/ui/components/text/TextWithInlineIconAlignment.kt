/*
 * Alignment options, each paired with a lowercase, hyphenated string in rawValue.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.text

import androidx.annotation.Keep

@Keep
enum class TextWithInlineIconAlignment(val rawValue: String) {
    FIRST_BASELINE("first-baseline"),
    CENTER("center"),
    TOP("top"),
    BOTTOM("bottom");

    /**
     * The empty companion lets extension functions attach to this enum.
     */
    companion object
}
