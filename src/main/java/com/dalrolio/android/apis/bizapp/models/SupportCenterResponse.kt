package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
data class SupportCenterResponse(
    @JsonName(name = "faqs")
    val faqs: List<SupportCenterUrl>,
    @JsonName(name = "search_items")
    val searchItems: List<SupportCenterUrl>,
    @JsonName(name = "substantial_business_change")
    val substantialBusinessChange: SupportCenterUrl
)
