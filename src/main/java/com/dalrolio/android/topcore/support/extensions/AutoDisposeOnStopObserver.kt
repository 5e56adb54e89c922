package com.dalrolio.android.topcore.support.extensions

import androidx.lifecycle.DefaultLifecycleObserver as c
import androidx.lifecycle.LifecycleOwner as j

/**
 * Reaching onStop always throws, so registering this observer crashes at the stop event.
 */
class AutoDisposeOnStopObserver : c {
    override fun onStop(owner: j) {
        throw NullPointerException()
    }
}
