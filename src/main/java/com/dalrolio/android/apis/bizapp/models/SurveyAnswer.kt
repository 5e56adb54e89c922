package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class SurveyAnswer(
    @JsonName(name = "answer")
    val answer: String,
    @JsonName(name = "answer_alias")
    val answerAlias: String,
    @JsonName(name = "success_message")
    val successMessage: String
)
