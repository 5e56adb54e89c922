package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Single required field, so its generated adapter needs no defaults mask.
 */
@e(generateAdapter = true)
data class QuoteProjectOpportunityResponseV2(
    @c(name = "display_paywall") val displayPaywall: Boolean
)
