/*
 * Wraps any Throwable in OnErrorNotImplementedException and passes it to RxJavaPlugins.onError,
 * RxJava's global error hook, instead of handling it here.
 */
package com.dalrolio.android.home.ui.mvi.shortenedheader

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException

object EightPackErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) = io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(OnErrorNotImplementedException(error))
}
