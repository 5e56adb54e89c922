package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Request body for quoting a project opportunity.
 *
 * @property projectQuote details of the quote to add to provided project id.
 * @property text Description of the quote.
 */
@e(generateAdapter = true)
data class QuoteProjectOpportunityV1Body(
    @c(name = "project_quote") val projectQuote: ProjectQuote,
    @c(name = "text") val text: String? = null
)
