/*
 * Icon positions, each paired with a lowercase, hyphenated string in rawValue.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.text

import androidx.annotation.Keep

@Keep
enum class TextWithInlineIconPosition(val rawValue: String) {
    TRAILING("trailing"),
    LEADING("leading"),
    TRAILING_TIGHT("trailing-tight"),
    LEADING_TIGHT("leading-tight");

    /**
     * The empty companion gives extension functions a place to attach to this enum.
     */
    companion object
}
