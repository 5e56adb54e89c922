/*
 * Ties a single Rx subscription to a lifecycle owner's stop event, disposing it in onStop rather
 * than waiting for destroy.
 */
package com.dalrolio.android.topcore.support.extensions

import io.reactivex.rxjava3.disposables.Disposable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Disposes the held subscription when the owner stops.
 */
class AutoDisposeOnStopObserver(private val disposable: Disposable) : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        disposable.dispose()
    }
}
