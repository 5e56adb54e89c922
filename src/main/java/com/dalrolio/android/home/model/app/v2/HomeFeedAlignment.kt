/*
 * Maps alignment names to an Android view gravity and a text justification mode.
 */
package com.dalrolio.android.home.model.app.v2

import android.view.Gravity
import android.text.Layout

enum class HomeFeedAlignment(val stringVal: String, val gravity: Int, val justificationMode: Int) {
    LEFT("left", Gravity.LEFT, Layout.JUSTIFICATION_MODE_NONE),
    CENTER("center", Gravity.CENTER, Layout.JUSTIFICATION_MODE_NONE),
    RIGHT("right", Gravity.RIGHT, Layout.JUSTIFICATION_MODE_NONE),
    /**
     * Justified text centers the view and uses inter-word justification to fill each line.
     */
    JUSTIFIED("justified", Gravity.CENTER, Layout.JUSTIFICATION_MODE_INTER_WORD),
    START("start", Gravity.START, Layout.JUSTIFICATION_MODE_NONE);

    companion object {
        fun parse(str: String?): HomeFeedAlignment {
            // Matching ignores the input's case, and null or unknown names fall back to LEFT; for
            // example "Center" gives CENTER.
            return values().find { it.stringVal == str?.lowercase() } ?: LEFT
        }
    }
}
