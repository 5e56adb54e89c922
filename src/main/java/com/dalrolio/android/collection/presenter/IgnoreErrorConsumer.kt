/*
 * Discards every error it receives; observeComponentStates passes the shared INSTANCE so failures
 * in ready-state streams are dropped.
 */
package com.dalrolio.android.collection.presenter

import io.reactivex.rxjava3.functions.Consumer

class IgnoreErrorConsumer<T> : Consumer<Throwable> {
    override fun accept(error: Throwable) = Unit

    companion object {
        @JvmField
        val INSTANCE = IgnoreErrorConsumer<Any>()
    }
}
