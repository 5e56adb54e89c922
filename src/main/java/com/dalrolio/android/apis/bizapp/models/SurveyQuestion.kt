package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All properties lack defaults, so the generated adapter requires each key to be present and
 * non-null.
 */
@JsonClass(generateAdapter = true)
data class SurveyQuestion(
    @JsonName(name = "answer_aliases")
    val answerAliases: List<String>,
    @JsonName(name = "question")
    val question: String,
    @JsonName(name = "question_alias")
    val questionAlias: String
)
