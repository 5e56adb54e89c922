/*
 * Wraps an optional confirmation question for JSON; when the question key is absent, question
 * defaults to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HiringConfirmationQuestionResponse(
    @XNullable
    @Json(name = "question") val question: HiringConfirmationQuestionResponseContentQuestion? = null
)
