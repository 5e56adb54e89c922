/*
 * Same four fields as the other feed responses, but with FeedItemV3 items; notificationText
 * defaults to null when the JSON omits it.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FeedResponseV3(

  @param:Json(name = "can_have_more_events")
  @field:Json(name = "can_have_more_events")
  val canHaveMoreEvents: Boolean,
  @param:Json(name = "feed_items")
  @field:Json(name = "feed_items")
  val feedItems: List<FeedItemV3>,
  @param:Json(name = "oldest_timestamp")
  @field:Json(name = "oldest_timestamp")
  val oldestTimestamp: Int,

  @param:Json(name = "notification_text")
  @field:Json(name = "notification_text")
  val notificationText: String? = null
)
