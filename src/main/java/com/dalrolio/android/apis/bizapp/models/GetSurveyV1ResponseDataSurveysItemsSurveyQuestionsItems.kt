package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * No property has a default, so answers, question, question_id and question_type are all required
 * on read.
 */
@e(generateAdapter = true)
data class GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems(
    @c(name = "answers")
    val answers: List<GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAnswersItems>,
    @c(name = "question")
    val question: String,
    @c(name = "question_id")
    val questionId: String,
    @c(name = "question_type")
    val questionType: String,
)
