package com.dalrolio.android.businessintents

import android.content.Context
import android.content.Intent
import com.dalrolio.android.businesslaunch.BusinessPageLaunch
import com.dalrolio.android.intents.BusinessIntentFactory

/** The intents of a business page. */
class BusinessIntentFetcher private constructor() {

    /** The page of a business just checked in at, with the check-in's media count and [flags]. */
    fun forCheckIn(
        context: Context?,
        businessId: String?,
        checkInId: String?,
        postedMediaCount: Int,
        flags: BusinessPageLaunch.CheckInFlags
    ): Intent = BusinessIntentFactory.createIntent(context, businessId, checkInId, postedMediaCount)
        .putExtra("should_show_check_in_toast", flags.showCheckInToast)
        .putExtra("should_show_draft_saved_toast", flags.showDraftSavedToast)
        .putExtra("should_show_survey_questions", flags.showSurveyQuestions)

    companion object {
        private val fetcher = BusinessIntentFetcher()

        @JvmStatic
        fun getInstance() = fetcher
    }
}
