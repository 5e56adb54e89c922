package com.dalrolio.android.cookbook

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.math.roundToInt

/**
 * The design system's snackbar: an alert or a line of text shown at the bottom of a screen for a
 * while. It is made from any view of the screen ([fromAlert], [fromText] and their other names) and
 * shown with [show]; [onDismiss] runs when it goes.
 */
class CookbookSnackbars private constructor(
    private val parent: ViewGroup,
    private val content: View,
    private val durationMs: Long
) {
    var onDismiss: (() -> Unit)? = null

    private val dismissRunnable = Runnable { dismiss() }

    val isShown: Boolean get() = content.parent === parent

    fun show() {
        if (isShown) return
        parent.addView(content, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        content.postDelayed(dismissRunnable, durationMs)
    }

    fun dismiss() {
        content.removeCallbacks(dismissRunnable)
        if (isShown) {
            parent.removeView(content)
            onDismiss?.invoke()
        }
    }

    companion object {
        /** How long a text snackbar shows. */
        const val TEXT_DURATION_MS = 3000L

        @JvmStatic
        fun fromAlert(view: View, alert: CookbookAlert, durationMs: Long) =
            CookbookSnackbars(parentOf(view), alert, durationMs)

        @JvmStatic
        fun alert(view: View, alert: CookbookAlert, durationMs: Long) = fromAlert(view, alert, durationMs)

        @JvmStatic
        fun make(view: View, alert: CookbookAlert, durationMs: Long) = fromAlert(view, alert, durationMs)

        @JvmStatic
        fun fromText(view: View, text: CharSequence): CookbookSnackbars {
            val textView = TextView(view.context)
            val padding = (16 * view.resources.displayMetrics.density).roundToInt()
            textView.setPadding(padding, padding, padding, padding)
            textView.setBackgroundColor(Color.rgb(0x2d, 0x2e, 0x2f))
            textView.setTextColor(Color.WHITE)
            textView.text = text
            return CookbookSnackbars(parentOf(view), textView, TEXT_DURATION_MS)
        }

        @JvmStatic
        fun message(view: View, text: CharSequence) = fromText(view, text)

        @JvmStatic
        fun make(view: View, text: CharSequence) = fromText(view, text)

        /** The screen's content frame, which the snackbar sits at the bottom of. */
        private fun parentOf(view: View): ViewGroup =
            view.rootView.findViewById(android.R.id.content) ?: view.rootView as ViewGroup
    }
}
