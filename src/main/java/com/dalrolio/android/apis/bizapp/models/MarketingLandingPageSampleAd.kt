/*
 * Holds a sample ad as one business, its competitor businesses and the search text, with each
 * field required and non-null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingLandingPageSampleAd(
    @Json(name = "business") val business: BusinessPassport,
    @Json(name = "competitors") val competitors: List<BusinessPassport>,
    @Json(name = "search_text") val searchText: String
)
