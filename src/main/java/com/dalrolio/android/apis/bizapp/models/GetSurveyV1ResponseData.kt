package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * surveys has no default, so every payload must carry it.
 */
@e(generateAdapter = true)
data class GetSurveyV1ResponseData (

    @c(name = "surveys")
    val surveys: List<GetSurveyV1ResponseDataSurveysItems>

)
