package com.dalrolio.android.ui.util

import android.view.View

/** Effects that draw the user's eye to a view. */
object ViewEffects {

    /** The view swells a little and settles back, once. */
    fun apply(view: View) {
        view.animate().scaleX(1.15f).scaleY(1.15f).setDuration(ViewAnimations.SHORT_DURATION).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(ViewAnimations.SHORT_DURATION).start()
        }.start()
    }
}
