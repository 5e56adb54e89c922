/*
 * Holds a hiring confirmation question with its alias, text, prompt text and list of answers; no
 * property has a default, so each is required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HiringConfirmationQuestionResponseContentQuestion(
    @Json(name = "alias") val alias: String,
    @Json(name = "answers") val answers: List<HiringConfirmationQuestionResponseContentAnswer>,
    @Json(name = "prompt_text") val promptText: String,
    @Json(name = "text") val text: String
)
