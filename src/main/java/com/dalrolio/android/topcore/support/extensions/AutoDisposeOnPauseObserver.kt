/*
 * Disposes an Rx subscription when the owner pauses, plus an extension that attaches such an
 * observer to a lifecycle.
 */
package com.dalrolio.android.topcore.support.extensions

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AutoDisposeOnPauseObserver(
        disposable: Disposable,
) : DefaultLifecycleObserver {
    private val disposable: Disposable = disposable

    override fun onPause(owner: LifecycleOwner) {
        disposable.dispose()
    }
}

/** Disposes this subscription (an observer's) when [lifecycle] pauses. */
fun Disposable.autoDisposeOnPause(lifecycle: androidx.lifecycle.Lifecycle) {
    // Call this after subscribing; the observer keeps this Disposable and disposes it on the
    // lifecycle's next onPause.
    lifecycle.addObserver(AutoDisposeOnPauseObserver(this))
}
