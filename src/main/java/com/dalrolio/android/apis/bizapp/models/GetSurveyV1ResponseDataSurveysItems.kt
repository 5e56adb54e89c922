package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Absent and null survey values both give null.
 */
@e(generateAdapter = true)
data class GetSurveyV1ResponseDataSurveysItems (

    @c(name = "survey")
    val survey: GetSurveyV1ResponseDataSurveysItemsSurvey? = null

)
