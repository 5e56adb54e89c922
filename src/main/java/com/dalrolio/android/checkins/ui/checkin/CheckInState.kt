package com.dalrolio.android.checkins.ui.checkin

import com.dalrolio.android.states.MviState

/** The check-in's states common to its steps. */
sealed class CheckInState : MviState() {
    /** The business to check in at could not be loaded. */
    object BusinessErrorState : CheckInState()
}
