package com.dalrolio.android.home.headercomponents

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The home's slideshow header: the pages of the header, one shown at a time. */
class SlideshowHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var currentItem: Int = 0
}
