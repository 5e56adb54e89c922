package com.dalrolio.android.contextutils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity [context] is, or wraps; null when it stands for none. */
fun findActivity(context: Context?): Activity? {
    var current = context
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
