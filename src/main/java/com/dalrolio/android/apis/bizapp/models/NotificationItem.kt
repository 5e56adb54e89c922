/*
 * Holds one notification decoded from JSON, mapping each snake_case key to a Kotlin property
 * through Moshi's @Json names.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Eight keys must be present and non-null, while body_images, cta_url and img_url may be missing
 * and then default to null; timestamp must fit in an Int.
 */
@JsonClass(generateAdapter = true)
data class NotificationItem(
        @Json(name = "icon_color") val iconColor: String,
        @Json(name = "icon_url") val iconUrl: String,
        @Json(name = "id") val id: String,
        @Json(name = "is_read") val isRead: Boolean,
        @Json(name = "message") val message: String,
        @Json(name = "timestamp") val timestamp: Int,
        @Json(name = "title") val title: String,
        @Json(name = "type") val type: String,
        @Json(name = "body_images") val bodyImages: List<Photo>? = null,
        @Json(name = "cta_url") val ctaUrl: String? = null,
        @Json(name = "img_url") val imgUrl: String? = null
)
