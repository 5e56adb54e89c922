package com.dalrolio.android.photoprompt

import android.view.View
import android.view.ViewTreeObserver

/** Keeps the photo prompt's background square: as tall as it is wide once it is laid out. */
class BackgroundLayoutListener(private val background: View) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val width = background.width
        val params = background.layoutParams
        if (width > 0 && params != null && params.height != width) {
            params.height = width
            background.layoutParams = params
        }
    }
}
