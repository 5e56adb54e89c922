package com.dalrolio.android.raqstate

import com.dalrolio.android.states.StateChange

/** The screen's content is loading. */
object LoadingAction : StateChange
