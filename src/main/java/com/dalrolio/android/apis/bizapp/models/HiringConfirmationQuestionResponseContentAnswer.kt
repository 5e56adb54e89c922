/*
 * Holds one answer choice of a hiring confirmation question: alias, text, and thanks toast header
 * and body, all required strings.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HiringConfirmationQuestionResponseContentAnswer(
    @Json(name = "alias") val alias: String,
    @Json(name = "text") val text: String,
    @Json(name = "thanks_toast_body") val thanksToastBody: String,
    @Json(name = "thanks_toast_header") val thanksToastHeader: String
)
