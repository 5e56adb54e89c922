package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.moshi.Json
import com.dalrolio.android.moshi.JsonClass

/**
 * Both fields are required and non-null, so the adapter rejects JSON that omits either or sends
 * null.
 */
@JsonClass(generateAdapter = true)
data class MarketingLandingPageCallToAction(
    @Json("action")
    val action: String,
    @Json("text")
    val text: String
)
