package com.dalrolio.android.presenter

import android.util.Log
import com.dalrolio.android.schedulers.SchedulerProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver

/**
 * A presenter whose work runs through RxJava: what it subscribes to runs on the background
 * scheduler and answers on the main thread, and every subscription ends with [onDestroy].
 */
open class RxPresenter<V, M>(
    private val subscriptionConfig: SchedulerProvider,
    @JvmField val mView: V,
    @JvmField val mViewModel: M
) {
    /** Set once the presenter's screen has created it ([onCreate] ran). */
    @JvmField
    var mCreated = false

    private val subscriptions = CompositeDisposable()

    open fun onCreate() {
        mCreated = true
    }

    /** Ends every subscription still running. */
    open fun onDestroy() {
        subscriptions.clear()
    }

    private fun <T : Any> scheduled(single: Single<T>): Single<T> =
        single.subscribeOn(subscriptionConfig.io).observeOn(subscriptionConfig.main)

    fun <T : Any> subscribe(single: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        scheduled(single).subscribe({ onSuccess(it) }, { onError(it) }).also { subscriptions.add(it) }

    fun <T : Any> subscribe(single: Single<T>, onSuccess: (T) -> Unit): Disposable =
        subscribe(single, onSuccess) { Log.w("RxPresenter", "Subscription failed", it) }

    fun <T : Any, O : DisposableSingleObserver<T>> subscribeWith(single: Single<T>, observer: O): O =
        scheduled(single).subscribeWith(observer).also { subscriptions.add(it) }

    fun subscribeCompletable(completable: Completable, observer: DisposableCompletableObserver): Disposable =
        completable.subscribeOn(subscriptionConfig.io).observeOn(subscriptionConfig.main).subscribeWith(observer)
            .also { subscriptions.add(it) }
}
