package com.dalrolio.android.focus

import android.view.View
import com.dalrolio.android.ui.util.KeyboardUtils

/** Gives the view the focus and opens the keyboard for it (run once the view is laid out). */
class FocusRunnable(private val view: View) : Runnable {
    override fun run() {
        view.requestFocus()
        KeyboardUtils.showKeyboard(view)
    }
}
