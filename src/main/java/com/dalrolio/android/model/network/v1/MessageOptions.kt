package com.dalrolio.android.model.network.v1

import com.dalrolio.android.model.messaging.app.QocAnswer
import com.dalrolio.android.model.messaging.app.QocQuestion
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * What the messaging API offers for writing to a business or to businesses of categories: the
 * questions asked before the message (none: the plain composer is opened).
 */
class MessageOptions(val questions: List<QocQuestion>?) {

    companion object {
        @JvmStatic
        fun parse(answer: JSONObject): MessageOptions =
            MessageOptions(answer.optJSONArray("questions")?.let { questions ->
                (0 until questions.length()).map { parseQuestion(questions.getJSONObject(it)) }
            })

        private fun parseQuestion(question: JSONObject): QocQuestion {
            val answers = question.optJSONArray("answers")
            return QocQuestion(
                strings(question.optJSONArray("choices")),
                question.getString("id"),
                question.optString("text"),
                question.optString("placeholder", null),
                QocQuestion.Type.valueOf(question.optString("type", "text").uppercase(Locale.US)),
                question.optBoolean("has_other_option"),
                question.optBoolean("is_skippable"),
                (0 until (answers?.length() ?: 0)).map {
                    val answer = answers!!.getJSONObject(it)
                    QocAnswer(answer.optString("text"), answer.optString("id"), answer.optString("image_url"))
                }
            )
        }

        private fun strings(array: JSONArray?): ArrayList<String> =
            (0 until (array?.length() ?: 0)).mapTo(ArrayList()) { array!!.getString(it) }
    }
}
