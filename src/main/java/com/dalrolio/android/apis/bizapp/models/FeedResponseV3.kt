package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Declared the same as the V2 model apart from the FeedItemV3 element type.
 */
@JsonClass(generateAdapter = true)
data class FeedResponseV3(

  @param:JsonName(name = "can_have_more_events")
  @field:JsonName(name = "can_have_more_events")
  val canHaveMoreEvents: Boolean,
  @param:JsonName(name = "feed_items")
  @field:JsonName(name = "feed_items")
  val feedItems: List<FeedItemV3>,
  @param:JsonName(name = "oldest_timestamp")
  @field:JsonName(name = "oldest_timestamp")
  val oldestTimestamp: Int,

  @param:JsonName(name = "notification_text")
  @field:JsonName(name = "notification_text")
  val notificationText: String? = null
)
