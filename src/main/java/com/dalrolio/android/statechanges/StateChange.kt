package com.dalrolio.android.statechanges

/**
 * State changes a presenter posts beside its states: a state the view acts on once, bare or with
 * the data it needs.
 */
sealed class StateChange : com.dalrolio.android.states.StateChange {
    data class Simple(val state: Any) : StateChange()

    data class WithData(val state: Any, val data: Any?) : StateChange()

    data class WithExtra(val state: Any, val extra: Any?) : StateChange()
}
