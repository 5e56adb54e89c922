package com.dalrolio.android.topcore.support.extensions

import com.dalrolio.android.x5.c
import com.dalrolio.android.x5.j

/**
 * Reaching onStop always throws, so registering this observer crashes at the stop event.
 */
class AutoDisposeOnStopObserver : c {
    override fun onStop(owner: j) {
        throw NullPointerException()
    }
}
