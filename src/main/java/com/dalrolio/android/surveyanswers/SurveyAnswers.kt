package com.dalrolio.android.surveyanswers

/**
 * Answers to a remotely defined survey, keyed by question.
 */
interface SurveyAnswers {
    val surveyId: String
    val surveyName: String
    val answers: Map<String, String>
    val isEmpty: Boolean
    val answeredCount: Int
    val isComplete: Boolean
}
