package com.dalrolio.android.errorhandling

import com.dalrolio.android.support.LoggingErrorConsumer
import io.reactivex.rxjava3.functions.Consumer

/** The error handlers of the presenters' background work. */
object ErrorHandlerFactory {
    /** Logs the failures of [owner]'s work. */
    fun create(owner: Any): Consumer<Throwable> = LoggingErrorConsumer(owner)
}

/** Logs the failures of [owner]'s work. */
fun presenterErrorHandler(owner: Any): Consumer<Throwable> = ErrorHandlerFactory.create(owner)
