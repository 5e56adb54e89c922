package com.dalrolio.android.alerttoast

import android.view.View
import android.view.ViewGroup

/**
 * An alert shown over a screen for a while: [content] is laid over [root] (a view group, such as a
 * window's root) and taken away after [durationMs].
 */
class AlertToast private constructor(
    private val root: View,
    private val content: View,
    private val durationMs: Long,
) {
    fun show() {
        val parent = root as ViewGroup
        parent.addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        content.postDelayed({ parent.removeView(content) }, durationMs)
    }

    companion object {
        @JvmStatic
        fun make(root: View, content: View, durationMs: Long) = AlertToast(root, content, durationMs)
    }
}
