package com.dalrolio.android.viewstate

import com.dalrolio.android.states.StateChange

/** View changes posted beside the states: the loading indicator, and states to act on once. */
sealed class ViewEffect : StateChange {
    object ShowLoading : ViewEffect()
    object HideLoading : ViewEffect()

    /** A state the view acts on once (navigation, a dialog), not kept as the current state. */
    data class OneTime(val state: Any) : ViewEffect()

    /** A one-time state with the [data] the view needs to act on it. */
    data class OneTimeWithData(val state: Any, val data: Any?) : ViewEffect()
}
