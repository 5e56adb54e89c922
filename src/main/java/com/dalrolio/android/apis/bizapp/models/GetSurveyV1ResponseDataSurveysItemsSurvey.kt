package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e
import java.math.BigDecimal

/**
 * Every property lacks a default, so all three keys are required when this type is read.
 */
@e(generateAdapter = true)
data class GetSurveyV1ResponseDataSurveysItemsSurvey(
    @c(name = "questions")
    val questions: List<GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems>,
    @c(name = "sampling_rate_percentage")
    val samplingRatePercentage: BigDecimal,
    @c(name = "survey_id")
    val surveyId: String,
)
