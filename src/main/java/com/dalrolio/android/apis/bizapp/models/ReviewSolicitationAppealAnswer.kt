/*
 * Holds one answered appeal question; Moshi maps its three required strings to answer_text,
 * question_id and question_text through a generated adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ReviewSolicitationAppealAnswer (
    @Json(name = "answer_text") @field:Json(name = "answer_text")
    val answerText : String,
    @Json(name = "question_id") @field:Json(name = "question_id")
    val questionId: String,
    @Json(name = "question_text") @field:Json(name = "question_text")
    val questionText: String
)
