package com.dalrolio.android.appdata

import io.reactivex.rxjava3.core.Observable

/**
 * A bento component that loads its own content and tells its screen how far it got: loading, ready
 * to show, or failed. A screen waits for its components to be ready before it shows them.
 */
interface ComponentStateProvider {

    enum class State {
        LOADING,
        READY,
        ERROR
    }

    /** The component's states, the current one first. */
    fun getStateObservable(): Observable<State>
}
