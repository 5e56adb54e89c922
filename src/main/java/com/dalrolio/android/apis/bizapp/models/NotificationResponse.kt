package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A class representing all notifications.
 *
 * @property notificationItems the list of [NotificationItem]
 */
@JsonClass(generateAdapter = true)
public data class NotificationResponse(
    @Json(name = "notification_items")
    val notificationItems: List<NotificationItem>,
)
