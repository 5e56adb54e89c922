package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.jsonapi.JsonClass
import com.dalrolio.android.jsonapi.JsonName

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
