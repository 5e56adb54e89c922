package com.dalrolio.android.preferencequestions

/** The preference questions of a flow and the one being answered. */
interface PreferenceQuestionsManager {
    /** The id of the question on screen, or null when none is. */
    fun currentQuestionId(): String?

    fun state(): PreferenceQuestionsState
}

/** The questions of a flow, by id. */
data class PreferenceQuestionsState(val questions: Map<String, PreferenceQuestion>)

/** A question and the answers chosen so far. */
class PreferenceQuestion {
    private val answers = LinkedHashMap<String, String>()

    /** The answer chosen for [questionAlias], or null. */
    fun answerOf(questionAlias: String): String? = answers[questionAlias]

    /** Records [answerAlias] as the answer to [questionAlias], replacing an earlier one. */
    fun updateAnswer(questionAlias: String, answerAlias: String) {
        answers[questionAlias] = answerAlias
    }
}
