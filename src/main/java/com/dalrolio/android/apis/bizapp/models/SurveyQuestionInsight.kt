/*
 * Three required, non-null strings read from the JSON keys question_alias, text and type.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SurveyQuestionInsight(
    @Json(name = "question_alias")
    val questionAlias: String,
    @Json(name = "text")
    val text: String,
    @Json(name = "type")
    val type: String
)
