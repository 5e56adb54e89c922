package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Every property is required; the adapter rejects a missing or null key.
 */
@JsonClass(generateAdapter = true)
data class SurveyQuestionInsight(
    @JsonName(name = "question_alias")
    val questionAlias: String,
    @JsonName(name = "text")
    val text: String,
    @JsonName(name = "type")
    val type: String
)
