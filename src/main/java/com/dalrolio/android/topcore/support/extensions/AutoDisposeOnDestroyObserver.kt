package com.dalrolio.android.topcore.support.extensions

import io.reactivex.rxjava3.disposables.Disposable as b
import androidx.lifecycle.DefaultLifecycleObserver as c
import androidx.lifecycle.LifecycleOwner as j

/**
 * Disposes the held subscription only when the owner is destroyed.
 */
class AutoDisposeOnDestroyObserver(private val disposable: b) : c {
    override fun onDestroy(owner: j) {
        disposable.dispose()
    }
}
