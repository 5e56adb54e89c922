package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Same wire keys and shape as FeedResponse; only the item element type differs, which sets the
 * list adapter used.
 */
@JsonClass(generateAdapter = true)
data class FeedResponseV2(

  @param:JsonName(name = "can_have_more_events")
  @field:JsonName(name = "can_have_more_events")
  val canHaveMoreEvents: Boolean,
  @param:JsonName(name = "feed_items")
  @field:JsonName(name = "feed_items")
  val feedItems: List<FeedItemV2>,
  @param:JsonName(name = "oldest_timestamp")
  @field:JsonName(name = "oldest_timestamp")
  val oldestTimestamp: Int,

  @param:JsonName(name = "notification_text")
  @field:JsonName(name = "notification_text")
  val notificationText: String? = null
)
