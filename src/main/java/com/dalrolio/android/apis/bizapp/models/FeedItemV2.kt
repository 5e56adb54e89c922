/*
 * Declares FeedItemV2, a feed entry with five required properties and three optional ones that
 * default to null, together with the EventTypeEnum that its event_type maps to.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * generateAdapter = true makes Moshi code generation produce this class's adapter. Because the
 * last three parameters have defaults, that adapter can fall back to the defaults constructor when
 * their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class FeedItemV2(
        @Json(name = "event_type")
        val eventType: EventTypeEnum,
        /** Completely-formed URL for an image */
        @Json(name = "icon_url")
        val iconUrl: String,
        /** Creator of the feed-item */
        @Json(name = "source")
        val source: String,
        /** Tells the actual story */
        @Json(name = "story")
        val story: String,
        /** A timestamp for this event */
        @Json(name = "timestamp")
        val timestamp: Int,
        @Json(name = "event_id")
        val eventId: String? = null,
        @Json(name = "photo")
        val photo: Photo? = null,
        @Json(name = "user_avatar")
        val userAvatar: Photo? = null
) {
    /**
     * The event-type of the feed-item.
     */
    @JsonClass(generateAdapter = false)
    enum class EventTypeEnum(val value: String) {
        @Json(name = "bookmark")
        BOOKMARK("bookmark"),
        @Json(name = "cta")
        CTA(""),
        @Json(name = "check_in")
        CHECK_IN("check_in"),
        @Json(name = "call")
        CALL("call"),
        @Json(name = "directions")
        DIRECTIONS("directions"),
        @Json(name = "deal_purchase")
        DEAL_PURCHASE("deal_purchase"),
        @Json(name = "map")
        MAP("map"),
        @Json(name = "photo_upload")
        PHOTO_UPLOAD("photo_upload"),
        @Json(name = "review")
        REVIEW("review"),
        @Json(name = "tracked_call")
        TRACKED_CALL("tracked_call"),
        @Json(name = "url_visit")
        URL_VISIT("url_visit")
    }
}
