package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * The question may be absent or null; it defaults to null.
 */
@e(generateAdapter = true)
data class HiringConfirmationQuestionResponse(
    @XNullable
    @c(name = "question") val question: HiringConfirmationQuestionResponseContentQuestion? = null
)
