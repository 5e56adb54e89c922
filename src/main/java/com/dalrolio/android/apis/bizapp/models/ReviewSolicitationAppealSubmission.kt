package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both fields are required; neither has a default.
 */
@JsonClass(generateAdapter = true)
data class ReviewSolicitationAppealSubmission(
    @JsonName(name = "answers")
    val answers: List<ReviewSolicitationAppealAnswer>,
    @JsonName(name = "version")
    val version: String
)
