/*
 * Data class with three nullable properties that default to null, so any of answers, session_id
 * and source_flow may be left out.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SurveyAnswerBody(
    @Json(name = "answers")
    val answers: Map<String, String>? = null,
    @Json(name = "session_id")
    val sessionId: String? = null,
    @Json(name = "source_flow")
    val sourceFlow: String? = null
)
