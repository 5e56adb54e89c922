package com.dalrolio.android.sentimentsurvey

/**
 * A user's answers to one sentiment survey, keyed by question.
 */
interface UserSurveyAnswers {
    val surveyId: String
    val userType: String
    val answers: Map<String, String>

    fun isComplete(): Boolean

    fun countNonBlankAnswers(): Int

    fun isEmpty(): Boolean
}
