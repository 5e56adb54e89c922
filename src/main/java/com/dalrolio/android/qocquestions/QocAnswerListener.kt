package com.dalrolio.android.qocquestions

import com.dalrolio.android.answers.QuestionAnswer

/** The screen of the questions on the composer, as the pages of its questions report to it. */
interface QocAnswerListener {
    fun onAnswerSelected(answer: QuestionAnswer)

    /** The answer given earlier to the question [questionId], or null. */
    fun findPreviousAnswer(questionId: String): QuestionAnswer?
}
