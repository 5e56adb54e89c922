package com.dalrolio.android.subscriptions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subscribers.DisposableSubscriber

/**
 * Runs a screen's requests in the background, delivers their results on the main thread and
 * holds their subscriptions until the screen goes: [clear] disposes all of them.
 */
open class SubscriptionManager @JvmOverloads constructor(
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) {
    private val subscriptions = CompositeDisposable()

    fun <T : Any, O> subscribe(single: Single<T>, observer: O): Disposable
            where O : SingleObserver<in T>, O : Disposable =
        add(observer.also { single.subscribeOn(subscribeOn).observeOn(observeOn).subscribe(it) })

    fun <T : Any, O> subscribe(observable: Observable<T>, observer: O): Disposable
            where O : Observer<in T>, O : Disposable =
        add(observer.also { observable.subscribeOn(subscribeOn).observeOn(observeOn).subscribe(it) })

    fun <T : Any, O> subscribeSingle(single: Single<T>, observer: O): Disposable
            where O : SingleObserver<in T>, O : Disposable = subscribe(single, observer)

    /** Subscribes with the two callbacks, the error one first. */
    fun <T : Any> subscribeSingle(single: Single<T>, onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
        add(single.subscribeOn(subscribeOn).observeOn(observeOn).subscribe({ onSuccess(it) }, { onError(it) }))

    fun <T : Any> addSubscription(
        single: Single<T>,
        onSuccess: (T) -> Unit = {},
        onError: (Throwable) -> Unit = {}
    ): Disposable = subscribeSingle(single, onError, onSuccess)

    fun <T : Any> subscribeFlowable(flowable: Flowable<T>, subscriber: DisposableSubscriber<in T>): Disposable =
        add(subscriber.also { flowable.subscribeOn(subscribeOn).observeOn(observeOn).subscribe(it) })

    fun <O> subscribeCompletable(completable: Completable, observer: O): Disposable
            where O : CompletableObserver, O : Disposable =
        add(observer.also { completable.subscribeOn(subscribeOn).observeOn(observeOn).subscribe(it) })

    fun <T : Any, O> subscribeMaybe(maybe: Maybe<T>, observer: O): Disposable
            where O : MaybeObserver<in T>, O : Disposable =
        add(observer.also { maybe.subscribeOn(subscribeOn).observeOn(observeOn).subscribe(it) })

    /** Subscribes to a stream that starts later (a timer): it waits on the background scheduler. */
    fun <T : Any, O> subscribeDelayed(single: Single<T>, observer: O): Disposable
            where O : SingleObserver<in T>, O : Disposable = subscribe(single, observer)

    /** Runs the request in the background; its result and errors are not wanted. */
    fun fireAndForget(completable: Completable): Disposable =
        add(completable.subscribeOn(subscribeOn).onErrorComplete().subscribe())

    fun add(disposable: Disposable): Disposable {
        subscriptions.add(disposable)
        return disposable
    }

    fun addSubscription(disposable: Disposable): Disposable = add(disposable)

    /** Disposes every subscription held; the manager takes new ones afterwards. */
    fun clear() = subscriptions.clear()

    /** Delivers each item of the stream to [onNext] on the main thread while the screen lasts. */
    fun <T : Any> subscribe(flowable: Flowable<T>, onNext: (T) -> Unit): Disposable =
        add(flowable.subscribeOn(subscribeOn).observeOn(observeOn).subscribe({ onNext(it) }, { }))

    /** Delivers the request's result to [successCallback], or its error to [errorCallback], on the main thread. */
    fun <T : Any> subscribe(
        observableToTrack: Single<T>,
        successCallback: (T) -> Unit,
        errorCallback: (Throwable) -> Unit
    ): Disposable = subscribeSingle(observableToTrack, errorCallback, successCallback)

    /** Runs the request in the background; its result and errors are not wanted. */
    fun execute(completable: Completable): Disposable = fireAndForget(completable)

    companion object {
        /** Delivers each item of the stream to [onNext] on the main thread while the screen lasts. */
        fun <T : Any> SubscriptionManager.subscribeBy(flowable: Flowable<T>, onNext: (T) -> Unit): Disposable =
            subscribe(flowable, onNext)
    }
}
