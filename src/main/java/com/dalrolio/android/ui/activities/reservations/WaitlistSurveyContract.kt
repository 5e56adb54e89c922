package com.dalrolio.android.ui.activities.reservations

/** The waitlist survey sheet shown after a waitlist visit. */
interface WaitlistSurveyContract {

    /** How the user left the survey. */
    enum class WaitlistSurveyDismissAction {
        TAP_OUTSIDE,
        CLOSE_BUTTON
    }
}
