package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * An item representing a single event in a customer's Page Feed
 */
@JsonClass(generateAdapter = true)
data class FeedItemV3(
    @Json(name = "event_type")
    val eventType: EventTypeEnum,
    @Json(name = "icon_url")
    val iconUrl: String,
    @Json(name = "source")
    val source: String,
    @Json(name = "story")
    val story: String,
    @Json(name = "timestamp")
    val timestamp: Int,
    @Json(name = "event_id")
    val eventId: String? = null,
    @Json(name = "extras")
    val extras: FeedItemExtras? = null,
    @Json(name = "photo")
    val photo: Photo? = null,
    @Json(name = "user_avatar")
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
        @Json(name = "bookmark")
        BOOKMARK("bookmark"),

        /**
         * Sent when a customer clicks on a CTA button
         */
        @Json(name = "cta")
        CTA("cta"),

        /**
         * Sent when a customer checks in to your page
         */
        @Json(name = "check_in")
        CHECK_IN("check_in"),

        /**
         * Sent when a customer clicks to call your business.
         */
        @Json(name = "call")
        CALL("call"),

        /**
         * Sent when a customer clicks on your business locations
         */
        @Json(name = "directions")
        DIRECTIONS("directions"),

        /**
         * Sent when a customer purchases a deal promoted by your page
         */
        @Json(name = "deal_purchase")
        DEAL_PURCHASE("deal_purchase"),

        /**
         * Sent when a customer clicks the pin on the map for your business, or checks in at your business.
         */
        @Json(name = "map")
        MAP("map"),

        /**
         * Sent when a customer uploads a photo to your page
         */
        @Json(name = "photo_upload")
        PHOTO_UPLOAD("photo_upload"),

        /**
         * Sent when a customer submits a review for your business
         */
        @Json(name = "review")
        REVIEW("review"),

        /**
         * Sent when a recorded call occurs.
         */
        @Json(name = "recorded_call")
        RECORDED_CALL("recorded_call"),

        /**
         * Sent when a customer clicks to dial your business, and calls the users that the business has configured to receive call forwarding.
         */
        @Json(name = "tracked_call")
        TRACKED_CALL("tracked_call"),

        /**
         * Sent when a customer clicks a link on your business page to visit your site.
         */
        @Json(name = "url_visit")
        URL_VISIT("url_visit"),

        /**
         * Sent when an order is received by a business
         */
        @Json(name = "ytp_order_event")
        YTP_ORDER_EVENT("ytp_order_event");
    }
}
