package com.dalrolio.android.viewstyling

import android.view.View

/** Gives a view made in code the background of a style. */
object ViewStyler {
    @JvmStatic
    fun apply(view: View, styleRes: Int) {
        val attributes = view.context.obtainStyledAttributes(styleRes, intArrayOf(android.R.attr.background))
        attributes.getDrawable(0)?.let { view.background = it }
        attributes.recycle()
    }
}
