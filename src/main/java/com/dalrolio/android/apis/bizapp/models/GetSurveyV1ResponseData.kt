/*
 * Response data model wrapping a required list of survey items under the surveys key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSurveyV1ResponseData (

    @Json(name = "surveys")
    val surveys: List<GetSurveyV1ResponseDataSurveysItems>

)
