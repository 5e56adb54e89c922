package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The adapter for this class reads the first eight fields as required and non-null; a missing key
 * or a JSON null for any of them fails parsing.
 */
@JsonClass(generateAdapter = true)
data class NotificationItem(
        @JsonName(name = "icon_color") val iconColor: String,
        @JsonName(name = "icon_url") val iconUrl: String,
        @JsonName(name = "id") val id: String,
        @JsonName(name = "is_read") val isRead: Boolean,
        @JsonName(name = "message") val message: String,
        @JsonName(name = "timestamp") val timestamp: Int,
        @JsonName(name = "title") val title: String,
        @JsonName(name = "type") val type: String,
        @JsonName(name = "body_images") val bodyImages: List<Photo>? = null,
        @JsonName(name = "cta_url") val ctaUrl: String? = null,
        @JsonName(name = "img_url") val imgUrl: String? = null
)
