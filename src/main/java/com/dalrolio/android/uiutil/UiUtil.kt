package com.dalrolio.android.uiutil

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object UiUtil {
    /** Hides the soft keyboard the view's window shows. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
