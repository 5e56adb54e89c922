package com.dalrolio.android.ui.widgets.recyclerview.snaphelper

import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.a0
import androidx.recyclerview.widget.x

open class BaseCarouselSnapHelper : x() {

    lateinit var orientationHelper: a0
    lateinit var context: Context
    lateinit var scroller: Scroller

    final override fun a(recyclerView: RecyclerView?) {
        // Context comes from the attached RecyclerView; a null view fails immediately here.
        context = recyclerView!!.context
        recyclerView.W = null
        // The scroller must exist before super.a runs, since attaching may start using it.
        scroller = Scroller(context, DecelerateInterpolator())
        super.a(recyclerView)
    }

    /**
     * Which carousel edges are treated as inactive.
     */
    enum class InactiveSides {
        START_ONLY, END_ONLY, START_AND_END
    }
}
