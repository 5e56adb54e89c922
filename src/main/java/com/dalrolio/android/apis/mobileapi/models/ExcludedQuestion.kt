package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A project survey question the user chose to leave out.
 */
@JsonClass(generateAdapter = true)
data class ExcludedQuestion(
    @Json(name = "question_alias")
    val questionAlias: String,
)
