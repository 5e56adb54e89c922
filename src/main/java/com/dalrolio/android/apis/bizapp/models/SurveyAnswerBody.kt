package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Every field is nullable with a null default, so an empty JSON object still yields a valid body.
 */
@JsonClass(generateAdapter = true)
data class SurveyAnswerBody(
    @JsonName(name = "answers")
    val answers: Map<String, String>? = null,
    @JsonName(name = "session_id")
    val sessionId: String? = null,
    @JsonName(name = "source_flow")
    val sourceFlow: String? = null
)
