/*
 * Holds four strings, an Int count and a list of ReviewSolicitationAppealQuestion, each bound by
 * @Json to a snake_case key. None is nullable or defaulted, so every key is required when Moshi's
 * generated adapter reads it.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ReviewSolicitationAppealForm(
    @Json(name = "confirmation_message") @field:Json(name = "confirmation_message")
    val confirmationMessage : String,
    @Json(name = "instruction_text") @field:Json(name = "instruction_text")
    val instructionText : String,
    @Json(name = "number_of_questions") @field:Json(name = "number_of_questions")
    val numberOfQuestions : Int,
    @Json(name = "questions") @field:Json(name = "questions")
    val questions : List<ReviewSolicitationAppealQuestion>,
    @Json(name = "title") @field:Json(name = "title")
    val title: String,
    @Json(name = "version") @field:Json(name = "version")
    val version: String
)
