/*
 * Ties a scroll listener to a lifecycle: the listener is added to the RecyclerView on create and
 * removed on destroy, when this observer also unregisters itself from the lifecycle passed in.
 */
package com.dalrolio.android.serviceslib.pagination.recyclerview

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

class LifecycleAwareScrollListener(
    val recyclerView: RecyclerView,
    val scrollListener: RecyclerView.OnScrollListener,
    val lifecycle: Lifecycle,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycle.removeObserver(this)
        recyclerView.removeOnScrollListener(scrollListener)
    }
}
