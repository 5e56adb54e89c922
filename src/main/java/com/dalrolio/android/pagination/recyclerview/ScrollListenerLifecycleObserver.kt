package com.dalrolio.android.pagination.recyclerview

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A lifecycle component that manages the scroll listener attached to the
 * [RecyclerView] during the lifecycle of the owner that holds it.
 */
class ScrollListenerLifecycleObserver(
    private val recyclerView: RecyclerView,
    scrollListenerSource: RecyclerView.OnScrollListener,
    private val lifecycle: Lifecycle
) : DefaultLifecycleObserver {

    private val scrollListener: RecyclerView.OnScrollListener = scrollListenerSource

    override fun onCreate(owner: LifecycleOwner) {
        // The listener is attached here and detached in onDestroy, so it lives only while the
        // owner's lifecycle does.
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters this observer before detaching the listener, so no further lifecycle
        // callbacks arrive after destroy.
        lifecycle.removeObserver(this)
        recyclerView.removeOnScrollListener(scrollListener)
    }
}
