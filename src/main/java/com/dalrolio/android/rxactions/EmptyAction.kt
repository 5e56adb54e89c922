package com.dalrolio.android.rxactions

import io.reactivex.rxjava3.functions.Action

/** A completion that needs nothing done: the request's result is not used. */
class EmptyAction : Action {
    override fun run() {
    }
}
