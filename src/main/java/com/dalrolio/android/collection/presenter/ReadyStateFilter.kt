/*
 * Passes only the READY state; observeComponentStates uses the one shared INSTANCE to filter every
 * component's state stream.
 */
package com.dalrolio.android.collection.presenter

import com.dalrolio.android.appdata.ComponentStateProvider
import io.reactivex.rxjava3.functions.Predicate

class ReadyStateFilter<T> : Predicate<ComponentStateProvider.State> {
    override fun test(state: ComponentStateProvider.State): Boolean = (state == ComponentStateProvider.State.READY)

    companion object {
        @JvmField
        val INSTANCE = ReadyStateFilter<Any>()
    }
}
