/*
 * Describes a post to create: four required strings followed by six optional fields that default
 * to null when omitted, where the two event dates are integers.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * These defaults lead the generated adapter to use Kotlin's synthetic defaults constructor
 * whenever an optional key is absent.
 */
@JsonClass(generateAdapter = true)
data class PostRequest(
    @Json(name = "business_encid") val businessEncid: String,
    @Json(name = "description") val description: String,
    @Json(name = "headline") val headline: String,
    @Json(name = "image_id") val imageId: String,
    @Json(name = "biz_photo_id") val bizPhotoId: String? = null,
    @Json(name = "cta_action") val ctaAction: String? = null,
    @Json(name = "cta_label") val ctaLabel: String? = null,
    @Json(name = "event_end_date") val eventEndDate: Int? = null,
    @Json(name = "event_start_date") val eventStartDate: Int? = null,
    @Json(name = "link_url") val linkUrl: String? = null
)
