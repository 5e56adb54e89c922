package com.dalrolio.android.automvi.core.states

import com.dalrolio.android.states.MviState

/**
 * A state that the views of an MVI screen handle: any state posted to the event bus.
 */
typealias AutoMviViewState = MviState
