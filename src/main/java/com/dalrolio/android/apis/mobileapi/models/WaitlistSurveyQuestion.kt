package com.dalrolio.android.apis.mobileapi.models

import org.json.JSONObject

/**
 * The question a waitlist visit's survey asks: its text, the hint of the comments box and the
 * answers offered, each with its id and text.
 */
data class WaitlistSurveyQuestion(
    val id: String?,
    val text: String?,
    val commentsHint: String?,
    val answerOptions: List<AnswerOption>
) {
    data class AnswerOption(val id: String?, val text: String?)

    companion object {
        fun parse(answer: JSONObject): WaitlistSurveyQuestion {
            val question = answer.getJSONObject("question")
            val options = question.optJSONArray("answer_options")
            return WaitlistSurveyQuestion(
                question.optString("id", null),
                question.optString("text", null),
                question.optString("comments_hint", null),
                (0 until (options?.length() ?: 0)).map { i ->
                    options!!.getJSONObject(i).let { AnswerOption(it.optString("id", null), it.optString("text", null)) }
                }
            )
        }
    }
}
