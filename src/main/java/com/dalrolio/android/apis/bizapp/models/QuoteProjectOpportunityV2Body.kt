/*
 * Request model wrapping one required ProjectQuote under the key project_quote.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuoteProjectOpportunityV2Body(
    @Json(name = "project_quote") val projectQuote: ProjectQuote
)
