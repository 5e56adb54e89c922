package com.dalrolio.android.bento.components.ynra

import com.dalrolio.android.wj0.a

/**
 * Completion and errors are both dropped; subscribers using this observer never learn of failure.
 */
internal class SilentCompletionObserver : a() {

    override fun onComplete() {
        // ignored
    }

    override fun onError(e: Throwable) {
        // ignored
    }
}
