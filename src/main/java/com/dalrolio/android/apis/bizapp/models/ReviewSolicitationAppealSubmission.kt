/*
 * Carries an appeal's list of answers and a version string, and both are required when decoded.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ReviewSolicitationAppealSubmission(
    @Json(name = "answers")
    val answers: List<ReviewSolicitationAppealAnswer>,
    @Json(name = "version")
    val version: String
)
