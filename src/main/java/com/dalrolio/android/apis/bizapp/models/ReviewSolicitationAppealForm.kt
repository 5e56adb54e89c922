package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Appeal form definition. Every property is required. numberOfQuestions comes straight from JSON
 * and is not checked against the size of questions.
 */
@JsonClass(generateAdapter = true)
data class ReviewSolicitationAppealForm(
    @JsonName(name = "confirmation_message") @field:JsonName(name = "confirmation_message")
    val confirmationMessage : String,
    @JsonName(name = "instruction_text") @field:JsonName(name = "instruction_text")
    val instructionText : String,
    @JsonName(name = "number_of_questions") @field:JsonName(name = "number_of_questions")
    val numberOfQuestions : Int,
    @JsonName(name = "questions") @field:JsonName(name = "questions")
    val questions : List<ReviewSolicitationAppealQuestion>,
    @JsonName(name = "title") @field:JsonName(name = "title")
    val title: String,
    @JsonName(name = "version") @field:JsonName(name = "version")
    val version: String
)
