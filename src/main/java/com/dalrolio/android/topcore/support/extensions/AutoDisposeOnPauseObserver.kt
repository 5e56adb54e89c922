package com.dalrolio.android.topcore.support.extensions

import io.reactivex.rxjava3.disposables.Disposable as b
import io.reactivex.rxjava3.internal.observers.LambdaObserver as l
import androidx.lifecycle.DefaultLifecycleObserver as c
import androidx.lifecycle.LifecycleOwner as j

/**
 * Disposes the held observer when the owner pauses, earlier than on destroy.
 */
class AutoDisposeOnPauseObserver(
        disposable: b,
) : c {
    private val disposable: b = disposable

    override fun onPause(owner: j) {
        disposable.dispose()
    }
}

/** Disposes this subscription (an observer's) when [lifecycle] pauses. */
fun b.autoDisposeOnPause(lifecycle: androidx.lifecycle.Lifecycle) {
    lifecycle.addObserver(AutoDisposeOnPauseObserver(this))
}
