/*
 * Holds a question's text, its alias and a list of answer alias strings; all three are required
 * and non-null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SurveyQuestion(
    @Json(name = "answer_aliases")
    val answerAliases: List<String>,
    @Json(name = "question")
    val question: String,
    @Json(name = "question_alias")
    val questionAlias: String
)
