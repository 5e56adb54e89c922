/*
 * Models one survey question with its text, id, type string and possible answers. Each answer may
 * carry follow-up questions of this same type, so questions can nest.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems(
    @Json(name = "answers")
    val answers: List<GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItemsAnswersItems>,
    @Json(name = "question")
    val question: String,
    @Json(name = "question_id")
    val questionId: String,
    @Json(name = "question_type")
    val questionType: String,
)
