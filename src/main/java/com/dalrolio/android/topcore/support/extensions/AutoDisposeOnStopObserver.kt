package com.dalrolio.android.topcore.support.extensions

import io.reactivex.rxjava3.disposables.Disposable as b
import androidx.lifecycle.DefaultLifecycleObserver as c
import androidx.lifecycle.LifecycleOwner as j

/**
 * Disposes the held subscription when the owner stops.
 */
class AutoDisposeOnStopObserver(private val disposable: b) : c {
    override fun onStop(owner: j) {
        disposable.dispose()
    }
}
