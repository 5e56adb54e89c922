package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

/**
 * Only project_quote is sent, and it cannot be null.
 */
@e(generateAdapter = true)
data class QuoteProjectOpportunityV2Body(
    @c(name = "project_quote") val projectQuote: ProjectQuote
)
