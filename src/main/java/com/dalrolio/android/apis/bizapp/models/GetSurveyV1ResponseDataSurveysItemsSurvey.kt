/*
 * Holds one survey as Moshi maps it: its question list, sampling rate and id, all non-null, each
 * bound to a JSON key by @Json.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class GetSurveyV1ResponseDataSurveysItemsSurvey(
    @Json(name = "questions")
    val questions: List<GetSurveyV1ResponseDataSurveysItemsSurveyQuestionsItems>,
    @Json(name = "sampling_rate_percentage")
    val samplingRatePercentage: BigDecimal,
    @Json(name = "survey_id")
    val surveyId: String,
)
