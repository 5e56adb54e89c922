package com.dalrolio.android.businesslaunch

/** How a business page opens. */
class BusinessPageLaunch {
    /**
     * A page opened after a check-in: whether it says the user checked in, that the review draft was
     * saved, and whether it asks the survey questions.
     */
    data class CheckInFlags(
        val showCheckInToast: Boolean,
        val showDraftSavedToast: Boolean,
        val showSurveyQuestions: Boolean
    )
}
