package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * All four strings are required and non-null, so the adapter rejects a missing key or a null
 * value.
 */
@e(generateAdapter = true)
data class HiringConfirmationQuestionResponseContentAnswer(
    @c(name = "alias") val alias: String,
    @c(name = "text") val text: String,
    @c(name = "thanks_toast_body") val thanksToastBody: String,
    @c(name = "thanks_toast_header") val thanksToastHeader: String
)
