package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The first four fields are required. The other six default to null, so an absent key and an
 * explicit null both end up as null.
 */
@JsonClass(generateAdapter = true)
data class PostRequest(
    @JsonName(name = "business_encid") val businessEncid: String,
    @JsonName(name = "description") val description: String,
    @JsonName(name = "headline") val headline: String,
    @JsonName(name = "image_id") val imageId: String,
    @JsonName(name = "biz_photo_id") val bizPhotoId: String? = null,
    @JsonName(name = "cta_action") val ctaAction: String? = null,
    @JsonName(name = "cta_label") val ctaLabel: String? = null,
    @JsonName(name = "event_end_date") val eventEndDate: Int? = null,
    @JsonName(name = "event_start_date") val eventStartDate: Int? = null,
    @JsonName(name = "link_url") val linkUrl: String? = null
)
