package com.dalrolio.android.pagination.recyclerview

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.projectsworkspace.raq.RaqWidgetsDelegate
import com.dalrolio.android.x5.c
import com.dalrolio.android.x5.j

/**
 * A lifecycle component that manages the scroll listener attached to the
 * [RecyclerView] during the lifecycle of the owner that holds it.
 */
class ScrollListenerLifecycleObserver(
    private val recyclerView: RecyclerView,
    scrollListenerSource: RaqWidgetsDelegate.ScrollListener,
    private val lifecycle: Lifecycle
) : c {

    private val scrollListener: RecyclerView.p = scrollListenerSource

    override fun j9(owner: j) {
        // The listener is attached here and detached in onDestroy, so it lives only while the
        // owner's lifecycle does.
        recyclerView.j(scrollListener)
    }

    override fun onDestroy(owner: j) {
        // Unregisters this observer before detaching the listener, so no further lifecycle
        // callbacks arrive after destroy.
        lifecycle.c(this)
        recyclerView.s0(scrollListener)
    }
}
