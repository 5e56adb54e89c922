package com.dalrolio.android.home.model.app.v2

import android.view.Gravity
import android.widget.TextView

enum class HomeFeedAlignment(val stringVal: String, val gravity: Int, val justificationMode: Int) {
    LEFT("left", Gravity.LEFT, TextView.JUSTIFICATION_MODE_NONE),
    CENTER("center", Gravity.CENTER, TextView.JUSTIFICATION_MODE_NONE),
    RIGHT("right", Gravity.RIGHT, TextView.JUSTIFICATION_MODE_NONE),
    /**
     * JUSTIFIED centers by gravity and relies on inter-word justification for the fill.
     */
    JUSTIFIED("justified", Gravity.CENTER, TextView.JUSTIFICATION_MODE_INTER_WORD),
    START("start", Gravity.START, TextView.JUSTIFICATION_MODE_NONE);

    companion object {
        fun parse(str: String?): HomeFeedAlignment {
            // Input is lowercased before matching; null, unknown or empty strings fall back to
            // LEFT.
            return values().find { it.stringVal == str?.lowercase() } ?: LEFT
        }
    }
}
