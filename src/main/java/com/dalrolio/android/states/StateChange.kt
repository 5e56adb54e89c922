package com.dalrolio.android.states

/**
 * A state that changes part of a view rather than replacing its whole state.
 */
interface StateChange
