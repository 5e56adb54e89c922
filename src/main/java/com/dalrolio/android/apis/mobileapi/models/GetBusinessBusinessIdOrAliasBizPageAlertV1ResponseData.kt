package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The alerts to show on a business's page.
 */
@JsonClass(generateAdapter = true)
data class GetBusinessBusinessIdOrAliasBizPageAlertV1ResponseData(
    @Json(name = "biz_page_alerts")
    val bizPageAlerts: List<BizPageAlert>,
)
