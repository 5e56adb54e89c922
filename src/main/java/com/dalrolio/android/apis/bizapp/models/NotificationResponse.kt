package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * A class representing all notifications.
 *
 * @property notificationItems the list of [NotificationItem]
 */
@e(generateAdapter = true)
public data class NotificationResponse(
    @c(name = "notification_items")
    val notificationItems: List<NotificationItem>,
)
