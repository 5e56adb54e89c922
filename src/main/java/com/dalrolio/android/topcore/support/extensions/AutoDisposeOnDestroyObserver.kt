package com.dalrolio.android.topcore.support.extensions

import com.dalrolio.android.bj1.b
import com.dalrolio.android.x5.c
import com.dalrolio.android.x5.j

/**
 * Disposes the held subscription only when the owner is destroyed.
 */
class AutoDisposeOnDestroyObserver(private val disposable: b) : c {
    override fun onDestroy(owner: j) {
        disposable.dispose()
    }
}
