package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * A class representing the response to a request to mark a notification as read.
 *
 * @property success If the request to mark the notification as read was a success
 */
@e(generateAdapter = true)
public data class NotificationMarkedAsReadResponse(
    @c(name = "success")
    val success: Boolean? = null,
)
