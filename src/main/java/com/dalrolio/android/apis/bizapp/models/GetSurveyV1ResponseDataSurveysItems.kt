package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

/**
 * Absent and null survey values both give null.
 */
@e(generateAdapter = true)
data class GetSurveyV1ResponseDataSurveysItems (

    @c(name = "survey")
    val survey: GetSurveyV1ResponseDataSurveysItemsSurvey? = null

)
