package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body for quoting a project opportunity.
 *
 * @property projectQuote details of the quote to add to provided project id.
 * @property text Description of the quote.
 */
@JsonClass(generateAdapter = true)
data class QuoteProjectOpportunityV1Body(
    @Json(name = "project_quote") val projectQuote: ProjectQuote,
    @Json(name = "text") val text: String? = null
)
