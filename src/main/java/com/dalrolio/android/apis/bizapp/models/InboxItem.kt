package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Inbox item for a review or a message.
 *
 * @property isRead True if an inbox item is read.
 * @property isRepliedTo True if an inbox item has been replied to.
 * @property originId ID of the origin. Can be a review or message id.
 * @property originType Can be either a review or message.
 * @property text Text of the latest message or review.
 * @property timeUpdated Timestamp when inbox item was last updated.
 * @property user User info.
 * @property replyBadge Reply badge of the item.
 * @property reviewRating Rating of the review.
 */
@JsonClass(generateAdapter = true)
data class InboxItem(
    @Json(name = "is_read") val isRead: Boolean,
    @Json(name = "is_replied_to") val isRepliedTo: Boolean,
    @Json(name = "origin_id") val originId: String,
    @Json(name = "origin_type") val originType: OriginTypeEnum,
    @Json(name = "text") val text: String,
    @Json(name = "time_updated") val timeUpdated: Int,
    @Json(name = "user") val user: User,
    @Json(name = "reply_badge") val replyBadge: ReplyBadgeEnum? = null,
    @Json(name = "review_rating") val reviewRating: Int? = null
) {
    /**
     * Originating Type of inbox item
     *
     * Values: REVIEW,MTB
     */
    @JsonClass(generateAdapter = false)
    enum class OriginTypeEnum(val value: String) {
        /**
         * The serialized name must match value; JSON uses the lowercase form.
         */
        @Json(name = "review")
        REVIEW("review"),
        @Json(name = "mtb")
        MTB("mtb")
    }

    /**
     * Reply badge.
     *
     * Values: YELP,PHONE,EMAIL,OTHER,NOT_NEEDED,NO_REPLY
     */
    @JsonClass(generateAdapter = false)
    enum class ReplyBadgeEnum(val value: String) {
        /**
         * Badge names are serialized uppercase, unlike the origin types above.
         */
        @Json(name = "YELP")
        YELP("YELP"),
        @Json(name = "PHONE")
        PHONE("PHONE"),
        @Json(name = "EMAIL")
        EMAIL("EMAIL"),
        @Json(name = "OTHER")
        OTHER("OTHER"),
        @Json(name = "NOT_NEEDED")
        NOT_NEEDED("NOT_NEEDED"),
        /**
         * Keep in step with the server's badge set; an unknown string cannot be read into this
         * enum by name.
         */
        @Json(name = "NO_REPLY")
        NO_REPLY("NO_REPLY")
    }
}
