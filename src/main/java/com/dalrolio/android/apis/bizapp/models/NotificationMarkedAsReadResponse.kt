package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A class representing the response to a request to mark a notification as read.
 *
 * @property success If the request to mark the notification as read was a success
 */
@JsonClass(generateAdapter = true)
public data class NotificationMarkedAsReadResponse(
    @Json(name = "success")
    val success: Boolean? = null,
)
