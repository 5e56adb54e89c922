/*
 * Holds the second form of a notification decoded by Moshi, with the same key mapping as
 * NotificationItem plus a few changed fields.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Unlike NotificationItem, message is optional here; icon_color_name is a new required key and
 * source is a new optional key, and both optional ones default to null.
 */
@JsonClass(generateAdapter = true)
data class NotificationItemV2(
        @Json(name = "icon_color") val iconColor: String,
        @Json(name = "icon_color_name") val iconColorName: String,
        @Json(name = "icon_url") val iconUrl: String,
        @Json(name = "id") val id: String,
        @Json(name = "is_read") val isRead: Boolean,
        @Json(name = "timestamp") val timestamp: Int,
        @Json(name = "title") val title: String,
        @Json(name = "type") val type: String,
        @Json(name = "body_images") val bodyImages: List<Photo>? = null,
        @Json(name = "cta_url") val ctaUrl: String? = null,
        @Json(name = "img_url") val imgUrl: String? = null,
        @Json(name = "message") val message: String? = null,
        @Json(name = "source") val source: String? = null
)
