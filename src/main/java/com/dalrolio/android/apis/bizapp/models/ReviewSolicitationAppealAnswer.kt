package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Answer to one appeal question. All three fields are required, non-null strings.
 */
@JsonClass(generateAdapter = true)
data class ReviewSolicitationAppealAnswer (
    @JsonName(name = "answer_text") @field:JsonName(name = "answer_text")
    val answerText : String,
    @JsonName(name = "question_id") @field:JsonName(name = "question_id")
    val questionId: String,
    @JsonName(name = "question_text") @field:JsonName(name = "question_text")
    val questionText: String
)
