package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

/**
 * surveys has no default, so every payload must carry it.
 */
@e(generateAdapter = true)
data class GetSurveyV1ResponseData (

    @c(name = "surveys")
    val surveys: List<GetSurveyV1ResponseDataSurveysItems>

)
