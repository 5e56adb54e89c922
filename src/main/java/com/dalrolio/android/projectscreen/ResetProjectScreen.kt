package com.dalrolio.android.projectscreen

import com.dalrolio.android.states.StateChange

/** Clears what a previous binding of the project screen showed. */
object ResetProjectScreen : StateChange
