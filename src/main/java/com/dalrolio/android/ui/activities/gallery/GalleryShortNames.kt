package com.dalrolio.android.ui.activities.gallery

import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.GridLayoutManager
import com.dalrolio.android.R
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.subscriptions.SubscriptionManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/* The gallery calls the support library's action bar and grid by their short names. */

/** `setCustomView` of the bucket spinner. */
internal fun ActionBar.q() = setCustomView(R.layout.actionbar_spinner)

/** `setDisplayShowCustomEnabled`. */
internal fun ActionBar.u(enabled: Boolean) = setDisplayShowCustomEnabled(enabled)

/** `setDisplayShowTitleEnabled`. */
internal fun ActionBar.v(enabled: Boolean) = setDisplayShowTitleEnabled(enabled)

/** `spanSizeLookup`. */
internal var GridLayoutManager.n0: GridLayoutManager.SpanSizeLookup
    get() = spanSizeLookup
    set(lookup) { spanSizeLookup = lookup }

/** The settings' editor. */
internal fun ApplicationSettings.edit() = editor

/** Runs the RxJava 2 work in the background, its answer on the main thread; disposed with the screen's subscriptions. */
internal fun <T : Any> SubscriptionManager.subscribe(single: Single<T>, onError: Consumer<in Throwable>, onSuccess: Consumer<in T>) {
    val work = single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError)
    add(io.reactivex.rxjava3.disposables.Disposable.fromAction { work.dispose() })
}
