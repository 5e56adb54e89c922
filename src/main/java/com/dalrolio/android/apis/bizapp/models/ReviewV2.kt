package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The adapter generated from this annotation reads the JsonName keys. The eleven non-null
 * properties without defaults must be present and not null in the JSON, or parsing fails.
 */
@JsonClass(generateAdapter = true)
data class ReviewV2(
    @JsonName(name = "id") val id: String,
    @JsonName(name = "is_not_recommended") val isNotRecommended: Boolean,
    @JsonName(name = "is_replied_to") val isRepliedTo: Boolean,
    @JsonName(name = "is_user_blocked") val isUserBlocked: Boolean,
    @JsonName(name = "messages") val messages: List<Message>,
    @JsonName(name = "permissions") val permissions: ReviewPermissions,
    @JsonName(name = "photos") val photos: List<BusinessPhoto>,
    @JsonName(name = "rating") val rating: Int,
    @JsonName(name = "text") val text: String,
    @JsonName(name = "time_created") val timeCreated: Int,
    @JsonName(name = "user") val user: User,
    @JsonName(name = "appreciation") val appreciation: ReviewAppreciation? = null,
    @JsonName(name = "conversation_id") val conversationId: String? = null,
    @JsonName(name = "is_conversation_flagged") val isConversationFlagged: Boolean? = null,
    @JsonName(name = "is_flagged_by_biz_owner") val isFlaggedByBizOwner: Boolean? = null,
    @JsonName(name = "is_inactive") val isInactive: Boolean? = null,
    @JsonName(name = "language") val language: String? = null,
    @JsonName(name = "last_message_id") val lastMessageId: String? = null,
    @JsonName(name = "outdated_review_id") val outdatedReviewId: String? = null,
    @JsonName(name = "public_comment") val publicComment: PublicComment? = null,
)
