package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel

/**
 * All three fields are required and have no defaults, so its adapter never needs the defaults
 * constructor.
 */
@JsonModel(generateAdapter = true)
data class MarketingLandingPageSampleAd(
    @JsonField(name = "business") val business: BusinessPassport,
    @JsonField(name = "competitors") val competitors: List<BusinessPassport>,
    @JsonField(name = "search_text") val searchText: String
)
