package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class SupportCenterResponse(
    @JsonName(name = "faqs")
    val faqs: List<SupportCenterUrl>,
    @JsonName(name = "search_items")
    val searchItems: List<SupportCenterUrl>,
    @JsonName(name = "substantial_business_change")
    val substantialBusinessChange: SupportCenterUrl
)
