package com.dalrolio.android.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.subscriptions.SubscriptionManager

/** A subscription manager that lets its subscriptions go when its owner is destroyed. */
class LifecycleSubscriptionManager(owner: LifecycleOwner) : SubscriptionManager() {
    init {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                clear()
            }
        })
    }
}
