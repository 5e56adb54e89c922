package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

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
@e(generateAdapter = true)
data class InboxItem(
    @c(name = "is_read") val isRead: Boolean,
    @c(name = "is_replied_to") val isRepliedTo: Boolean,
    @c(name = "origin_id") val originId: String,
    @c(name = "origin_type") val originType: OriginTypeEnum,
    @c(name = "text") val text: String,
    @c(name = "time_updated") val timeUpdated: Int,
    @c(name = "user") val user: User,
    @c(name = "reply_badge") val replyBadge: ReplyBadgeEnum? = null,
    @c(name = "review_rating") val reviewRating: Int? = null
) {
    /**
     * Originating Type of inbox item
     *
     * Values: REVIEW,MTB
     */
    @e(generateAdapter = false)
    enum class OriginTypeEnum(val value: String) {
        /**
         * The serialized name must match value; JSON uses the lowercase form.
         */
        @c(name = "review")
        REVIEW("review"),
        @c(name = "mtb")
        MTB("mtb")
    }

    /**
     * Reply badge.
     *
     * Values: YELP,PHONE,EMAIL,OTHER,NOT_NEEDED,NO_REPLY
     */
    @e(generateAdapter = false)
    enum class ReplyBadgeEnum(val value: String) {
        /**
         * Badge names are serialized uppercase, unlike the origin types above.
         */
        @c(name = "YELP")
        YELP("YELP"),
        @c(name = "PHONE")
        PHONE("PHONE"),
        @c(name = "EMAIL")
        EMAIL("EMAIL"),
        @c(name = "OTHER")
        OTHER("OTHER"),
        @c(name = "NOT_NEEDED")
        NOT_NEEDED("NOT_NEEDED"),
        /**
         * Keep in step with the server's badge set; an unknown string cannot be read into this
         * enum by name.
         */
        @c(name = "NO_REPLY")
        NO_REPLY("NO_REPLY")
    }
}
