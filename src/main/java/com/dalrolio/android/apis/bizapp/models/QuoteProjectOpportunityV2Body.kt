package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Only project_quote is sent, and it cannot be null.
 */
@e(generateAdapter = true)
data class QuoteProjectOpportunityV2Body(
    @c(name = "project_quote") val projectQuote: ProjectQuote
)
