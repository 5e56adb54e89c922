package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answers a user chose for one question of a project survey.
 */
@JsonClass(generateAdapter = true)
data class QuestionAnswer(
    @Json(name = "question_alias")
    val questionAlias: String,
    @Json(name = "answer_aliases")
    val answerAliases: List<String>,
)
