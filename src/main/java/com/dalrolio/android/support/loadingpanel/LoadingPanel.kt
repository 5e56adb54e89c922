package com.dalrolio.android.support.loadingpanel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/** A spinner laid over a screen while it waits; [start] shows it, [stop] hides it. */
class LoadingPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val spinner = ProgressBar(context).apply { isIndeterminate = true }

    init {
        addView(spinner, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = View.GONE
    }

    /** Shows the spinner, turning when [animate]. */
    fun start(animate: Boolean) {
        spinner.isIndeterminate = animate
        visibility = View.VISIBLE
    }

    fun stop() {
        visibility = View.GONE
    }
}
