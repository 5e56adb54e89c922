package com.dalrolio.android.model.network.v1

import com.dalrolio.android.model.messaging.app.QocAnswer
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.qocdata.QocRepository
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * What the messaging API offers for writing to a business or to businesses of categories: the
 * questions asked before the message (none: the plain composer is opened), and the job categories
 * the request may be about when it names more than one ([disambiguation]).
 */
class MessageOptions(val questions: List<QocQuestion>?, val disambiguation: QocRepository.Disambiguation?) {

    companion object {
        @JvmStatic
        fun parse(answer: JSONObject): MessageOptions =
            MessageOptions(answer.optJSONArray("questions")?.let { questions ->
                (0 until questions.length()).map { parseQuestion(questions.getJSONObject(it)) }
            }, answer.optJSONObject("disambiguation")?.optJSONArray("options")?.let { options ->
                QocRepository.Disambiguation((0 until options.length()).map { options.getJSONObject(it) }.map {
                    QocRepository.Option(it.optString("id", null), it.optString("text", null), it.optString("image_url"))
                })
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
