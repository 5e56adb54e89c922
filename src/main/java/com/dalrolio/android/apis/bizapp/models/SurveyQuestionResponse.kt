/*
 * Holds a session id, an ordered list of question aliases, and maps from string keys to questions,
 * to answers and to lists of insights; no property is nullable or has a default.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SurveyQuestionResponse(
    @Json(name = "answer_alias_map")
    val answerAliasMap: Map<String, SurveyAnswer>,
    @Json(name = "question_alias_map")
    val questionAliasMap: Map<String, SurveyQuestion>,
    @Json(name = "question_aliases")
    val questionAliases: List<String>,
    @Json(name = "question_insights")
    val questionInsights: Map<String, List<SurveyQuestionInsight>>,
    @Json(name = "session_id")
    val sessionId: String
)
