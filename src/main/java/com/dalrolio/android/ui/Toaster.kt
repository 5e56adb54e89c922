package com.dalrolio.android.ui

import android.content.Context
import android.widget.Toast

/** Shows short messages of the app as toasts. */
class Toaster(private val context: Context) {
    /** Shows the string [resId] for [duration] (a [Toast] length). */
    fun show(resId: Int, duration: Int) {
        Toast.makeText(context, resId, duration).show()
    }
}
