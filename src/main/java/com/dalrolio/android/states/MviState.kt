package com.dalrolio.android.states

/**
 * A view state: any object posted to the state stream of the event bus.
 */
typealias MviState = Any
