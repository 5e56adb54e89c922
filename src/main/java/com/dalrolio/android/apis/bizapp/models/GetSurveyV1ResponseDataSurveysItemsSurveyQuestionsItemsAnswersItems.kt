package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Only followupQuestions has a default; a question can nest further questions through it, so the
 * structure may recurse to any depth.
 */
@e(generateAdapter = true)
data class GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAnswersItems(
    @c(name = "answer")
    val answer: String,
    @c(name = "answer_alias")
    val answerAlias: String,
    @c(name = "followup_questions")
    val followupQuestions: List<GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems>? = null,
)
