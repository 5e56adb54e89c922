package com.dalrolio.android.subscriptions

import com.dalrolio.android.annotations.HandlerDispatcher
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Ties subscriptions to the lifetime of an MVI part: they are disposed with its disposables.
 */
object SubscriptionHelper {
    fun addSubscription(owner: HandlerDispatcher, disposable: Disposable): Boolean = owner.addDisposable(disposable)

    /** Disposes [disposable] with [owner] (the same as [addSubscription]). */
    fun autoDispose(owner: HandlerDispatcher, disposable: Disposable): Boolean = addSubscription(owner, disposable)

    /** The same as [addSubscription]. */
    fun addTo(owner: HandlerDispatcher, disposable: Disposable): Boolean = addSubscription(owner, disposable)
}
