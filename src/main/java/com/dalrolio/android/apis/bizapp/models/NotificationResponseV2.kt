package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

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
