/*
 * Models one answer choice with its text and alias. followup_questions is optional and defaults to
 * null when the JSON lacks it.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAnswersItems(
    @Json(name = "answer")
    val answer: String,
    @Json(name = "answer_alias")
    val answerAlias: String,
    @Json(name = "followup_questions")
    val followupQuestions: List<GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems>? = null,
)
