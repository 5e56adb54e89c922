/*
 * Models a survey answer as three required strings: the answer, its alias and a success message.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SurveyAnswer(
    @Json(name = "answer")
    val answer: String,
    @Json(name = "answer_alias")
    val answerAlias: String,
    @Json(name = "success_message")
    val successMessage: String
)
