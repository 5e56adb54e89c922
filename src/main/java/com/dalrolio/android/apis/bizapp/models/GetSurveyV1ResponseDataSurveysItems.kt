/*
 * Survey list entry model with an optional survey object, null when the key is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSurveyV1ResponseDataSurveysItems (

    @Json(name = "survey")
    val survey: GetSurveyV1ResponseDataSurveysItemsSurvey? = null

)
