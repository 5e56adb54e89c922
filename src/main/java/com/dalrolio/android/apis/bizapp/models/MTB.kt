package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A message-the-business conversation: its messages, the user, and what the business may do in it.
 */
@JsonClass(generateAdapter = true)
data class MTB(
    @Json(name = "can_have_message_attachments")
    val canHaveMessageAttachments: Boolean,
    @Json(name = "")
    val stringValue: String,
    @Json(name = "is_flagged_by_biz_owner")
    val isFlaggedByBizOwner: Boolean,
    @Json(name = "messages")
    val messages: List<Message>,
    @Json(name = "permissions")
    val permissions: MTBPermissions,
    @Json(name = "should_show_quote_composer")
    val shouldShowQuoteComposer: Boolean,
    @Json(name = "user")
    val user: User,
    @Json(name = "conversation_id")
    val conversationId: String? = null,
    @Json(name = "last_message_id")
    val lastMessageId: String? = null,
    @Json(name = "mark_replied")
    val markReplied: MarkReplied? = null,
    @Json(name = "project_id")
    val projectId: String? = null,
)
