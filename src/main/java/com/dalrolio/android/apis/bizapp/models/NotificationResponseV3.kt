package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A data class representing all notifications, in V3 of the endpoint
 *
 * @property notificationItems the list of [NotificationItemV3]
 */
@JsonClass(generateAdapter = true)
public data class NotificationResponseV3(
    @Json(name = "notification_items")
    val notificationItems: List<NotificationItemV3>,
)
