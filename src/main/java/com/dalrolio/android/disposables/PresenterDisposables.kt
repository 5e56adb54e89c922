package com.dalrolio.android.disposables

import com.dalrolio.android.annotations.HandlerDispatcher
import io.reactivex.rxjava3.disposables.Disposable

/** Ties a subscription to a presenter: it is disposed when the presenter's view is destroyed. */
object PresenterDisposables {
    @JvmStatic
    fun add(presenter: HandlerDispatcher, disposable: Disposable): Boolean = presenter.addDisposable(disposable)

    @JvmStatic
    fun addDisposable(presenter: HandlerDispatcher, disposable: Disposable): Boolean = add(presenter, disposable)

    /** The same as [add]. */
    fun track(presenter: HandlerDispatcher, disposable: Disposable): Boolean = add(presenter, disposable)
}
