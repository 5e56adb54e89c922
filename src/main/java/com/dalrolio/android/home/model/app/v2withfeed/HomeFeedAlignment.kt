/*
 * Maps one alignment string to matching View gravity, text justification mode and Compose
 * TextAlign values, so a single parsed setting can style both View and Compose text.
 */
package com.dalrolio.android.home.model.app.v2withfeed

import android.text.Layout
import android.view.Gravity
import androidx.compose.ui.text.style.TextAlign
import java.util.Locale

enum class HomeFeedAlignment(
    val stringVal: String,
    val gravity: Int,
    val justificationMode: Int,
    val composeValue: TextAlign
) {
    LEFT("left", Gravity.LEFT, Layout.JUSTIFICATION_MODE_NONE, TextAlign.Left),
    CENTER("center", Gravity.CENTER, Layout.JUSTIFICATION_MODE_NONE, TextAlign.Center),
    RIGHT("right", Gravity.RIGHT, Layout.JUSTIFICATION_MODE_NONE, TextAlign.Right),
    /**
     * Only this entry sets a justification mode other than none, and it pairs that mode with
     * centered gravity.
     */
    JUSTIFIED("justified", Gravity.CENTER, Layout.JUSTIFICATION_MODE_INTER_WORD, TextAlign.Justify),
    START("start", Gravity.START, Layout.JUSTIFICATION_MODE_NONE, TextAlign.Start);

    /**
     * Lookup lowercases the input with Locale.ROOT before comparing, so "Center" or "CENTER" both
     * resolve to CENTER.
     */
    companion object {
        // Unknown or null values fall back to LEFT.
        fun fromStringVal(stringVal: String?) = HomeFeedAlignment.entries
            .firstOrNull { it.stringVal == stringVal?.lowercase(Locale.ROOT) }
            ?: LEFT
    }
}
