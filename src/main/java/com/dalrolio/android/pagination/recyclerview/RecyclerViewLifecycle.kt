package com.dalrolio.android.pagination.recyclerview

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds [listener] to this [RecyclerView] for as long as [lifecycle] lives: attached once the owner is
 * created, removed when it is destroyed.
 */
fun RecyclerView.addOnScrollListenerLifecycleAware(listener: RecyclerView.OnScrollListener, lifecycle: Lifecycle) {
    lifecycle.addObserver(ScrollListenerLifecycleObserver(this, listener, lifecycle))
}
