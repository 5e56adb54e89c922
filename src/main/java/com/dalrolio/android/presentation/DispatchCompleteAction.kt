package com.dalrolio.android.presentation

import io.reactivex.rxjava3.functions.Action

/**
 * Completion of an asynchronous dispatch: the handler has run, nothing is left to do.
 */
object DispatchCompleteAction : Action {
    override fun run() = Unit
}
