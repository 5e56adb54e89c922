package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Asks for the unread notification counts of the listed businesses, each with the time it was last seen.
 */
@JsonClass(generateAdapter = true)
data class UnreadNotificationCountRequest(
    @Json(name = "business_id_timestamps")
    val businessIdTimestamps: List<BusinessIdTimestamp>,
)
