package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * A notification item.
 */
@JsonClass(generateAdapter = true)
public data class NotificationItemV3(
    /**
     * The color of the icon.
     */
    @Json(name = "icon_color")
    val iconColor: String,
    /**
     * The name of the icon color.
     */
    @Json(name = "icon_color_name")
    val iconColorName: String,
    /**
     * The url of the notification icon.
     */
    @Json(name = "icon_url")
    val iconUrl: String,
    /**
     * The notification id.
     */
    @Json(name = "id")
    val id: String,
    /**
     * Whether or not the notification has been read.
     */
    @Json(name = "is_read")
    val isRead: Boolean,
    /**
     * The time of the notification.
     */
    @Json(name = "timestamp")
    val timestamp: Int,
    /**
     * The header for a notification.
     */
    @Json(name = "title")
    val title: String,
    /**
     * Notification type.
     */
    @Json(name = "type")
    val type: String,
    /**
     * The actions to show.
     */
    @Json(name = "actions")
    val actions: List<AlertAction>? = null,
    @Json(name = "body_images")
    val bodyImages: List<Photo>? = null,
    /**
     * The body of a notification.
     */
    @Json(name = "message")
    val message: String? = null,
    /**
     * The source of notification.
     */
    @Json(name = "source")
    val source: String? = null,
    /**
     * The avatar of the user.
     */
    @Json(name = "user_avatar")
    val userAvatar: Photo? = null
)
