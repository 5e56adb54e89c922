package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * A class representing all notifications.
 *
 * @property notificationItems the list of [NotificationItemV2]
 */
@e(generateAdapter = true)
public data class NotificationResponseV2(
    @c(name = "notification_items")
    val notificationItems: List<NotificationItemV2>,
)
