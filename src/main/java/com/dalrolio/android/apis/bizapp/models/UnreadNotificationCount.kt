package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The number of unread notifications of one business.
 */
@JsonClass(generateAdapter = true)
data class UnreadNotificationCount(
    @Json(name = "business_id")
    val businessId: String,
    @Json(name = "unread_count")
    val unreadCount: Int,
)
