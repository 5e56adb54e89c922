/*
 * Holds one analytics sample keyed by a date string and paired with an integer value, both
 * required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BizAnalyticsDataPointISODate(
    @Json(name = "date")
    val date: String,
    @Json(name = "value")
    val value: Int,
)
