package com.dalrolio.android.ui.widgets.recyclerview.snaphelper

import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper

open class BaseCarouselSnapHelper : LinearSnapHelper() {

    lateinit var orientationHelper: OrientationHelper
    lateinit var context: Context
    lateinit var scroller: Scroller

    final override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // Context comes from the attached RecyclerView; a null view only detaches.
        if (recyclerView == null) {
            super.attachToRecyclerView(null)
            return
        }
        context = recyclerView.context
        recyclerView.onFlingListener = null
        // The scroller must exist before super.attachToRecyclerView runs, since attaching may start using it.
        scroller = Scroller(context, DecelerateInterpolator())
        super.attachToRecyclerView(recyclerView)
    }

    /**
     * Which carousel edges are treated as inactive.
     */
    enum class InactiveSides {
        START_ONLY, END_ONLY, START_AND_END
    }
}
