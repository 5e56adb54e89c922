package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * An item representing a single event in a customer's Page Feed
 */
@JsonClass(generateAdapter = true)
data class FeedItemV3(
    @JsonName(name = "event_type")
    val eventType: EventTypeEnum,
    @JsonName(name = "icon_url")
    val iconUrl: String,
    @JsonName(name = "source")
    val source: String,
    @JsonName(name = "story")
    val story: String,
    @JsonName(name = "timestamp")
    val timestamp: Int,
    @JsonName(name = "event_id")
    val eventId: String? = null,
    @JsonName(name = "extras")
    val extras: FeedItemExtras? = null,
    @JsonName(name = "photo")
    val photo: Photo? = null,
    @JsonName(name = "user_avatar")
    val userAvatar: Photo? = null
) {

    /**
     * Feed Item event types enum.
     * @property value Event Type
     */
    @JsonClass(generateAdapter = false)
    enum class EventTypeEnum(val value: kotlin.String) {

        /**
         * Sent when a customer bookmarks your page
         */
        @JsonName(name = "bookmark")
        BOOKMARK("bookmark"),

        /**
         * Sent when a customer clicks on a CTA button
         */
        @JsonName(name = "cta")
        CTA("cta"),

        /**
         * Sent when a customer checks in to your page
         */
        @JsonName(name = "check_in")
        CHECK_IN("check_in"),

        /**
         * Sent when a customer clicks to call your business.
         */
        @JsonName(name = "call")
        CALL("call"),

        /**
         * Sent when a customer clicks on your business locations
         */
        @JsonName(name = "directions")
        DIRECTIONS("directions"),

        /**
         * Sent when a customer purchases a deal promoted by your page
         */
        @JsonName(name = "deal_purchase")
        DEAL_PURCHASE("deal_purchase"),

        /**
         * Sent when a customer clicks the pin on the map for your business, or checks in at your business.
         */
        @JsonName(name = "map")
        MAP("map"),

        /**
         * Sent when a customer uploads a photo to your page
         */
        @JsonName(name = "photo_upload")
        PHOTO_UPLOAD("photo_upload"),

        /**
         * Sent when a customer submits a review for your business
         */
        @JsonName(name = "review")
        REVIEW("review"),

        /**
         * Sent when a recorded call occurs.
         */
        @JsonName(name = "recorded_call")
        RECORDED_CALL("recorded_call"),

        /**
         * Sent when a customer clicks to dial your business, and calls the users that the business has configured to receive call forwarding.
         */
        @JsonName(name = "tracked_call")
        TRACKED_CALL("tracked_call"),

        /**
         * Sent when a customer clicks a link on your business page to visit your site.
         */
        @JsonName(name = "url_visit")
        URL_VISIT("url_visit"),

        /**
         * Sent when an order is received by a business
         */
        @JsonName(name = "ytp_order_event")
        YTP_ORDER_EVENT("ytp_order_event");
    }
}
