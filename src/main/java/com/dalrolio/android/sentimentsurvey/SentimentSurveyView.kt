package com.dalrolio.android.sentimentsurvey

import com.dalrolio.android.model.sentimentsurvey.app.SentimentAnswerSet

/**
 * The screen that hosts the sentiment survey's questions.
 */
interface SentimentSurveyView {
    fun showNextQuestion(answer: SentimentAnswerSet)

    fun onSurveyCompleted()

    fun onSurveyDismissed()
}
