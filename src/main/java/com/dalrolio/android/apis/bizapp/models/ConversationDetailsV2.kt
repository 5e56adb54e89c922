/*
 * Describes one conversation's details as received in JSON, with each property bound to a
 * snake_case key through @Json. The first ten properties have no default and must be supplied; the
 * rest are nullable and default to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ConversationDetailsV2(
    @Json(name = "biz_user_id_map") val bizUserIdMap: Map<String, BizUser>,
    @Json(name = "blocked_participants_ids") val blockedParticipantsIds: List<String>,
    @Json(name = "can_have_message_attachments") val canHaveMessageAttachments: Boolean,
    @Json(name = "conversation_id") val conversationId: String,
    @Json(name = "is_flagged_by_biz_owner") val isFlaggedByBizOwner: Boolean,
    @Json(name = "mark_replied") val markReplied: MarkReplied,
    @Json(name = "messages") val messages: List<MessageV2>,
    @Json(name = "permissions") val permissions: MTBPermissions,
    @Json(name = "should_show_quote_composer") val shouldShowQuoteComposer: Boolean,
    @Json(name = "user_id_map") val userIdMap: Map<String, User>,
    @Json(name = "billing_url") val billingUrl: String? = null,
    @Json(name = "biz_availability_is_required") val bizAvailabilityIsRequired: Boolean? = null,
    @Json(name = "biz_owner_rax_education_info") val bizOwnerRaxEducationInfo: ConversationDetailsV2BizOwnerRaxEducationInfo? = null,
    @XNullable @Json(name = "bottom_conversation_banner") val bottomConversationBanner: ConversationBanner?=null,
    @Json(name = "call_events") val callEvents: List<CallEvent>? = null,
    @Json(name = "last_consumer_read_message_id") val lastConsumerReadMessageId: String? = null,
    @Json(name = "lead_billing_status") val leadBillingStatus: String? = null,
    @XNullable @Json(name = "price_estimate_tips") val priceEstimateTips: PriceEstimateTips?=null,
    @Json(name = "project_id") val projectId: String? = null,
    @Json(name = "project_location") val projectLocation: String? = null,
    @Json(name = "quote_composer_has_scheduling") val quoteComposerHasScheduling: Boolean? = null,
    @Json(name = "show_price_button") val showPriceButton: Boolean? = null,
    @Json(name = "time_created") val timeCreated: Int? = null,
    @Json(name = "use_case") val useCase: String? = null
)
