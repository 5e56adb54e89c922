package com.dalrolio.android.alerts

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * An alert view shown at the bottom of a screen for [durationMs] milliseconds, then taken away.
 */
class AlertSnackbar private constructor(
    private val parent: ViewGroup,
    private val alert: View,
    private val durationMs: Long
) {
    fun show() {
        (alert.parent as? ViewGroup)?.removeView(alert)
        parent.addView(
            alert,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        )
        alert.postDelayed({ parent.removeView(alert) }, durationMs)
    }

    companion object {
        /** An alert over [view]'s screen (the view itself when it holds the screen, as a decor view does). */
        @JvmStatic
        fun make(view: View, alert: View, durationMs: Long): AlertSnackbar {
            val content = view.rootView.findViewById<ViewGroup>(android.R.id.content)
            return AlertSnackbar(content ?: view as ViewGroup, alert, durationMs)
        }
    }
}
