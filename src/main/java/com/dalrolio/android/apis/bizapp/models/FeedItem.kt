package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FeedItem(
        /** Completely-formed URL for an image */
        @Json(name = "img_url")
        val imgUrl: String,
        /** Creator of the feed-item */
        @Json(name = "source")
        val source: String,
        /** Tells the actual story */
        @Json(name = "story")
        val story: String,
        /** Timestamp of the feed-item */
        @Json(name = "timestamp")
        val timestamp: Int
)
