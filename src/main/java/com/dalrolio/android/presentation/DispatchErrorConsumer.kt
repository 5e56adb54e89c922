package com.dalrolio.android.presentation

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * Reports a handler's failure during an asynchronous dispatch to RxJava's error handler.
 */
class DispatchErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        RxJavaPlugins.onError(error)
    }
}
