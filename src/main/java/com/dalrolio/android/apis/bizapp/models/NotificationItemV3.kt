package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * A notification item.
 */
@JsonClass(generateAdapter = true)
public data class NotificationItemV3(
    /**
     * The color of the icon.
     */
    @JsonName(name = "icon_color")
    val iconColor: String,
    /**
     * The name of the icon color.
     */
    @JsonName(name = "icon_color_name")
    val iconColorName: String,
    /**
     * The url of the notification icon.
     */
    @JsonName(name = "icon_url")
    val iconUrl: String,
    /**
     * The notification id.
     */
    @JsonName(name = "id")
    val id: String,
    /**
     * Whether or not the notification has been read.
     */
    @JsonName(name = "is_read")
    val isRead: Boolean,
    /**
     * The time of the notification.
     */
    @JsonName(name = "timestamp")
    val timestamp: Int,
    /**
     * The header for a notification.
     */
    @JsonName(name = "title")
    val title: String,
    /**
     * Notification type.
     */
    @JsonName(name = "type")
    val type: String,
    /**
     * The actions to show.
     */
    @JsonName(name = "actions")
    val actions: List<AlertAction>? = null,
    @JsonName(name = "body_images")
    val bodyImages: List<Photo>? = null,
    /**
     * The body of a notification.
     */
    @JsonName(name = "message")
    val message: String? = null,
    /**
     * The source of notification.
     */
    @JsonName(name = "source")
    val source: String? = null,
    /**
     * The avatar of the user.
     */
    @JsonName(name = "user_avatar")
    val userAvatar: Photo? = null
)
