/*
 * Holds the four string identifiers of one answer to a hiring-confirmation question, each required
 * and mapped to a snake_case JSON key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PostProjectHiringConfirmationAnswer(
    @Json(name = "answer_alias") val answerAlias: String,
    @Json(name = "business_id") val businessId: String,
    @Json(name = "project_id") val projectId: String,
    @Json(name = "question_alias") val questionAlias: String
)
