package com.dalrolio.android.businesspage.ui.newbizpage.mvi

import io.reactivex.rxjava3.functions.Consumer

/**
 * Error consumer for requests whose failure needs no handling; the error is ignored.
 */
object NonNullErrorConsumer : Consumer<Throwable> {
    /**
     * Intentionally empty: swallowing the error means a failed request changes no state.
     */
    override fun accept(error: Throwable) {
    }
}
