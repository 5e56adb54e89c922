package com.dalrolio.android.ui.util.reservations

import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.experimentation.ExperimentClient
import com.dalrolio.android.experiments.bunsen.StringParam
import com.dalrolio.android.waitlist.WaitlistSurveyContext
import java.util.Calendar
import java.util.HashSet

/**
 * Helper class to manage if a user has seen a waitlist survey or not.
 *
 * The IDs of surveys the user has seen are stored in the preferences, and a survey is shown only
 * when it has not been seen yet and its experiment param differs from the default.
 */
class WaitlistSurveyManager(
    @JvmField val applicationSettings: ApplicationSettings,
    @JvmField val experimentClient: ExperimentClient
) {

    /**
     * The source string is compared against the "waitlist_survey_param_source" preference.
     */
    enum class WaitlistSurveySource(val source: String) {
        ORGANIC("organic"),
        PUSH("push")
    }

    fun markSurveySeen() {
        // Does nothing when no survey ID is stored.
        if (applicationSettings.getWaitlistSurveyId() != null) {
            val surveyId = applicationSettings.getWaitlistSurveyId()
            val seenSurveys =
                HashSet(
                    applicationSettings.getPreferences()
                        .getStringSet("key_pil_waitlist_survey_seen", hashSetOf())
                )
            // Writes only when the ID is new, so marking the same survey twice leaves the
            // preferences untouched.
            if (seenSurveys.add(surveyId)) {
                applicationSettings.getPreferences()
                    .edit()
                    .putStringSet("key_pil_waitlist_survey_seen", seenSurveys)
                    .apply()
            }
        }
    }

    fun shouldShowSurvey(): Boolean {
        applicationSettings.getWaitlistSurveyId()?.let {
            // The experiment context carries the survey ID and the current time, so the param read
            // below is evaluated for this survey.
            experimentClient.setContext(WaitlistSurveyContext(it, Calendar.getInstance().timeInMillis))
            val surveyId = applicationSettings.getWaitlistSurveyId()
            val seenSurveys =
                applicationSettings.getPreferences()
                    .getStringSet("key_pil_waitlist_survey_seen", hashSetOf())
            if (surveyId !in seenSurveys) {
                val customTreatment =
                    StringParam.WAITLIST_FEEDBACK_SURVEY.defaultValue
                // The survey shows only when the experiment param differs from its default value.
                if (experimentClient.getParam(StringParam.WAITLIST_FEEDBACK_SURVEY) != customTreatment) {
                    // Surveys opened from a push notification are shown right away
                    if (applicationSettings.getPreferences().getString("waitlist_survey_param_source", null) ==
                        WaitlistSurveySource.PUSH.source
                    ) {
                        return true
                    }
                    // Otherwise wait until 30 minutes after the user was seated
                    val timeSeated = applicationSettings.getPreferences().getLong("waitlist_time_seated", -1L)
                    // A missing seated time (-1) never shows the survey; 1800000 ms is 30 minutes,
                    // so seated at 0 shows after 1800001.
                    return timeSeated != -1L && System.currentTimeMillis() > timeSeated + 1800000
                }
            }
        }
        return false
    }
}
