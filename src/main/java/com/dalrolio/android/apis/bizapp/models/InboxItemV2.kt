package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A conversation between a user and a business.
 */
@JsonClass(generateAdapter = true)
data class InboxItemV2 (
    /**
     * A unique id for the conversation.
     */
    @Json(name = "conversation_id")
    val conversationId: String,

    @Json(name = "is_read")
    val isRead: Boolean,

    /**
     * Labels attached to this conversation.
     */
    @Json(name = "labels")
    val labels: List<BizInboxLabel>,

    @Json(name = "message_preview")
    val messagePreview: MessagePreview,

    /**
     * A unique id for the origin.
     *
     */
    @Json(name = "origin_id")
    val originId: String,

    /**
     * The type of the origin.
     */
    @Json(name = "origin_type")
    val originType: OriginTypeEnum,

    @Json(name = "reply_status")
    val replyStatus: List<ReplyStatus>,

    @Json(name = "text")
    val text: String,

    @Json(name = "time_updated")
    val timeUpdated: Int,

    /**
     * The user of the conversation.
     */
    @Json(name = "user")
    val user: MinimalUser,

    @Json(name = "has_latest_call_event")
    val hasLatestCallEvent: Boolean? = null,

    @Json(name = "is_review_inactive")
    val isReviewInactive: Boolean? = null,

    @Json(name = "latest_quote")
    val latestQuote : ProjectQuote? = null,

    /**
     *  The review rating given
     */
    @Json(name = "review_rating")
    val reviewRating: Int? = null,
) {
    /**
     * Adapter generation is off, so Moshi maps constants by their Json names, which must match the
     * values sent by the server.
     */
    @JsonClass(generateAdapter = false)
    enum class OriginTypeEnum(val value: String) {
        @Json(name = "review")
        REVIEW("review"),

        @Json(name = "mtb")
        MTB("mtb")
    }
}
