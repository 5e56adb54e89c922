package com.dalrolio.android.presentation

import io.reactivex.rxjava3.functions.Action

/**
 * Dispatches [event] to its handler on [presenter].
 */
class DispatchEventAction(private val presenter: Presenter<*>, private val event: Any) : Action {
    override fun run() {
        presenter.dispatchAnnotation(presenter, event)
    }
}
