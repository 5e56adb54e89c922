package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A class representing all notifications.
 *
 * @property notificationItems the list of [NotificationItemV2]
 */
@JsonClass(generateAdapter = true)
public data class NotificationResponseV2(
    @Json(name = "notification_items")
    val notificationItems: List<NotificationItemV2>,
)
