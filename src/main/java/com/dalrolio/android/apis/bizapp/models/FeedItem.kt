package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class FeedItem(
        /** Completely-formed URL for an image */
        @JsonName(name = "img_url")
        val imgUrl: String,
        /** Creator of the feed-item */
        @JsonName(name = "source")
        val source: String,
        /** Tells the actual story */
        @JsonName(name = "story")
        val story: String,
        /** Timestamp of the feed-item */
        @JsonName(name = "timestamp")
        val timestamp: Int
)
