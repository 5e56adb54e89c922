/*
 * Describes one review as exchanged in JSON, mapping each snake_case key to a Kotlin property, and
 * the paired adapter reads and writes it. The first eleven properties must appear in the JSON,
 * while the last nine are nullable and default to null when their key is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Constructor parameter order matters: the adapter's reflective lookup lists these parameter types
 * in this exact order, so adding, removing or reordering a property needs a matching change there.
 */
@JsonClass(generateAdapter = true)
data class ReviewV2(
    @Json(name = "id") val id: String,
    @Json(name = "is_not_recommended") val isNotRecommended: Boolean,
    @Json(name = "is_replied_to") val isRepliedTo: Boolean,
    @Json(name = "is_user_blocked") val isUserBlocked: Boolean,
    @Json(name = "messages") val messages: List<Message>,
    @Json(name = "permissions") val permissions: ReviewPermissions,
    @Json(name = "photos") val photos: List<BusinessPhoto>,
    @Json(name = "rating") val rating: Int,
    @Json(name = "text") val text: String,
    @Json(name = "time_created") val timeCreated: Int,
    @Json(name = "user") val user: User,
    @Json(name = "appreciation") val appreciation: ReviewAppreciation? = null,
    @Json(name = "conversation_id") val conversationId: String? = null,
    @Json(name = "is_conversation_flagged") val isConversationFlagged: Boolean? = null,
    @Json(name = "is_flagged_by_biz_owner") val isFlaggedByBizOwner: Boolean? = null,
    @Json(name = "is_inactive") val isInactive: Boolean? = null,
    @Json(name = "language") val language: String? = null,
    @Json(name = "last_message_id") val lastMessageId: String? = null,
    @Json(name = "outdated_review_id") val outdatedReviewId: String? = null,
    @Json(name = "public_comment") val publicComment: PublicComment? = null,
)
