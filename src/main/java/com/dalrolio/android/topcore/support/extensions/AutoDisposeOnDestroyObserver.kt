/*
 * Lifecycle observer that disposes a single Rx subscription when its owner is destroyed, ending
 * the subscription with the component.
 */
package com.dalrolio.android.topcore.support.extensions

import io.reactivex.rxjava3.disposables.Disposable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AutoDisposeOnDestroyObserver(private val disposable: Disposable) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        disposable.dispose()
    }
}
