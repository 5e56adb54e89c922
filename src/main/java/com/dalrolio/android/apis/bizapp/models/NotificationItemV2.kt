package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Unlike NotificationItem, message is optional here and defaults to null, and icon_color_name and
 * source are added; required fields fail parsing when absent or null.
 */
@JsonClass(generateAdapter = true)
data class NotificationItemV2(
        @JsonName(name = "icon_color") val iconColor: String,
        @JsonName(name = "icon_color_name") val iconColorName: String,
        @JsonName(name = "icon_url") val iconUrl: String,
        @JsonName(name = "id") val id: String,
        @JsonName(name = "is_read") val isRead: Boolean,
        @JsonName(name = "timestamp") val timestamp: Int,
        @JsonName(name = "title") val title: String,
        @JsonName(name = "type") val type: String,
        @JsonName(name = "body_images") val bodyImages: List<Photo>? = null,
        @JsonName(name = "cta_url") val ctaUrl: String? = null,
        @JsonName(name = "img_url") val imgUrl: String? = null,
        @JsonName(name = "message") val message: String? = null,
        @JsonName(name = "source") val source: String? = null
)
