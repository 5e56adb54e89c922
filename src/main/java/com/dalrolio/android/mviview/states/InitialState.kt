package com.dalrolio.android.mviview.states

import com.dalrolio.android.states.MviState

/** The state a presenter publishes as its screen is created, before any other. */
object InitialState : MviState()
