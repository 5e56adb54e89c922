package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * A data class representing all notifications, in V3 of the endpoint
 *
 * @property notificationItems the list of [NotificationItemV3]
 */
@e(generateAdapter = true)
public data class NotificationResponseV3(
    @c(name = "notification_items")
    val notificationItems: List<NotificationItemV3>,
)
