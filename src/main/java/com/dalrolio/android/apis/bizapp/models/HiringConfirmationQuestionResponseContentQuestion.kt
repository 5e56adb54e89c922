package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

@e(generateAdapter = true)
data class HiringConfirmationQuestionResponseContentQuestion(
    @c(name = "alias") val alias: String,
    @c(name = "answers") val answers: List<HiringConfirmationQuestionResponseContentAnswer>,
    @c(name = "prompt_text") val promptText: String,
    @c(name = "text") val text: String
)
