package com.dalrolio.android.topcore.support.extensions

import com.dalrolio.android.bj1.b
import com.dalrolio.android.hj1.l
import com.dalrolio.android.x5.c
import com.dalrolio.android.x5.j

/**
 * Disposes the held observer when the owner pauses, earlier than on destroy.
 */
class AutoDisposeOnPauseObserver(
        disposable: l,
) : c {
    private val disposable: b = disposable

    override fun L3(owner: j) {
        disposable.dispose()
    }
}
