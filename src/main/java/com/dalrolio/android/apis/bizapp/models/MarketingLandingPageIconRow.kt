package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.moshi.Json
import com.dalrolio.android.moshi.JsonClass

/**
 * The list is non-null, so "icons" must be present and not null.
 */
@JsonClass(generateAdapter = true)
data class MarketingLandingPageIconRow(
    @Json("icons")
    val icons: List<MarketingLandingPageIconElement>
)
