package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

/**
 * The question may be absent or null; it defaults to null.
 */
@e(generateAdapter = true)
data class HiringConfirmationQuestionResponse(
    @XNullable
    @c(name = "question") val question: HiringConfirmationQuestionResponseContentQuestion? = null
)
