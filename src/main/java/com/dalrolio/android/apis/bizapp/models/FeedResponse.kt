package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Contains a list of feed items and additional data to help with pagination
 */
@JsonClass(generateAdapter = true)
data class FeedResponse(
    @Json(name = "can_have_more_events")
    val canHaveMoreEvents: Boolean,
    /**
     * Page Feed events
     */
    @Json(name = "feed_items")
    val feedItems: List<FeedItem>,
    /**
     * used for pagination
     */
    @Json(name = "oldest_timestamp")
    val oldestTimestamp: Int,
    /**
     * message to show at the top of the feed when a user first joins a business page
     */
    @Json(name = "notification_text")
    val notificationText: String? = null
)
