/*
 * Models a response with two required lists of SupportCenterUrl entries and one required single
 * SupportCenterUrl.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SupportCenterResponse(
    @Json(name = "faqs")
    val faqs: List<SupportCenterUrl>,
    @Json(name = "search_items")
    val searchItems: List<SupportCenterUrl>,
    @Json(name = "substantial_business_change")
    val substantialBusinessChange: SupportCenterUrl
)
