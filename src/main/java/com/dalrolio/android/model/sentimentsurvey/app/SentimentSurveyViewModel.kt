package com.dalrolio.android.model.sentimentsurvey.app

/**
 * What one question screen of the sentiment survey holds: the question, the option chosen
 * (Int.MIN_VALUE for none yet), the text typed, and the answers given so far.
 */
class SentimentSurveyViewModel(@JvmField val question: SurveyQuestions.SurveyQuestion) {
    @JvmField
    var text: String? = null

    @JvmField
    var optionIndex: Int = Int.MIN_VALUE

    @JvmField
    var answerSet: SentimentAnswerSet? = null

    @JvmField
    var questionId: String? = null

    @JvmField
    var searchId: String? = null
}
