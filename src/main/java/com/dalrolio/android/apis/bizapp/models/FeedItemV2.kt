package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class FeedItemV2(
        @JsonName(name = "event_type")
        val eventType: EventTypeEnum,
        /** Completely-formed URL for an image */
        @JsonName(name = "icon_url")
        val iconUrl: String,
        /** Creator of the feed-item */
        @JsonName(name = "source")
        val source: String,
        /** Tells the actual story */
        @JsonName(name = "story")
        val story: String,
        /** A timestamp for this event */
        @JsonName(name = "timestamp")
        val timestamp: Int,
        @JsonName(name = "event_id")
        val eventId: String? = null,
        @JsonName(name = "photo")
        val photo: Photo? = null,
        @JsonName(name = "user_avatar")
        val userAvatar: Photo? = null
) {
    /**
     * The event-type of the feed-item.
     */
    @JsonClass(generateAdapter = false)
    enum class EventTypeEnum(val value: String) {
        @JsonName(name = "bookmark")
        BOOKMARK("bookmark"),
        @JsonName(name = "cta")
        CTA(""),
        @JsonName(name = "check_in")
        CHECK_IN("check_in"),
        @JsonName(name = "call")
        CALL("call"),
        @JsonName(name = "directions")
        DIRECTIONS("directions"),
        @JsonName(name = "deal_purchase")
        DEAL_PURCHASE("deal_purchase"),
        @JsonName(name = "map")
        MAP("map"),
        @JsonName(name = "photo_upload")
        PHOTO_UPLOAD("photo_upload"),
        @JsonName(name = "review")
        REVIEW("review"),
        @JsonName(name = "tracked_call")
        TRACKED_CALL("tracked_call"),
        @JsonName(name = "url_visit")
        URL_VISIT("url_visit")
    }
}
