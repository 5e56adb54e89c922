/*
 * Implements a completable observer whose completion and error callbacks both do nothing, so
 * results are discarded.
 */
package com.dalrolio.android.bento.components.ynra

import io.reactivex.rxjava3.observers.DisposableCompletableObserver

internal class SilentCompletionObserver : DisposableCompletableObserver() {

    override fun onComplete() {
        // ignored
    }

    override fun onError(e: Throwable) {
        // ignored
    }
}
