package com.dalrolio.android.waitlist

/** The experiment context of a waitlist survey: the survey and when it is asked about. */
data class WaitlistSurveyContext(val surveyId: String, val timeMillis: Long)
