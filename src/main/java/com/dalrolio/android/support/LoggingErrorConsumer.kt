package com.dalrolio.android.support

import com.dalrolio.android.util.YelpLog
import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs an error (for [owner]) and lets the stream handle it.
 */
class LoggingErrorConsumer(private val owner: Any) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        YelpLog.e(owner, "error", error)
    }
}
