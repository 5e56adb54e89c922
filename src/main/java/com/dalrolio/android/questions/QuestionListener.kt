package com.dalrolio.android.questions

import com.dalrolio.android.answers.QuestionAnswer

/** Gets the answers the question views give, and hands back an answer given earlier. */
interface QuestionListener {
    fun onAnswer(answer: QuestionAnswer)

    /** The answer given under [id], or null when there is none. */
    fun getAnswerValue(id: String): QuestionAnswer?
}
