package com.dalrolio.android.ui.activities.gallery

import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.subscriptions.SubscriptionManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/** The settings' editor. */
internal fun ApplicationSettings.edit() = editor

/** Runs the RxJava 2 work in the background, its answer on the main thread; disposed with the screen's subscriptions. */
internal fun <T : Any> SubscriptionManager.subscribe(single: Single<T>, onError: Consumer<in Throwable>, onSuccess: Consumer<in T>) {
    val work = single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError)
    add(io.reactivex.rxjava3.disposables.Disposable.fromAction { work.dispose() })
}
