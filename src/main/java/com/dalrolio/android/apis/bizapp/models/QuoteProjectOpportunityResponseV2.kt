/*
 * Response model holding a single required flag read from display_paywall.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuoteProjectOpportunityResponseV2(
    @Json(name = "display_paywall") val displayPaywall: Boolean
)
