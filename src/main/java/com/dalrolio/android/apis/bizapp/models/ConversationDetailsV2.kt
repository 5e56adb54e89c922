package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The first ten properties are required and have no defaults; every later one defaults to null, so
 * a generated adapter needs the defaults constructor whenever any of those are absent.
 */
@JsonClass(generateAdapter = true)
public data class ConversationDetailsV2(
    @JsonName(name = "biz_user_id_map") val bizUserIdMap: Map<String, BizUser>,
    @JsonName(name = "blocked_participants_ids") val blockedParticipantsIds: List<String>,
    @JsonName(name = "can_have_message_attachments") val canHaveMessageAttachments: Boolean,
    @JsonName(name = "conversation_id") val conversationId: String,
    @JsonName(name = "is_flagged_by_biz_owner") val isFlaggedByBizOwner: Boolean,
    @JsonName(name = "mark_replied") val markReplied: MarkReplied,
    @JsonName(name = "messages") val messages: List<MessageV2>,
    @JsonName(name = "permissions") val permissions: MTBPermissions,
    @JsonName(name = "should_show_quote_composer") val shouldShowQuoteComposer: Boolean,
    @JsonName(name = "user_id_map") val userIdMap: Map<String, User>,
    @JsonName(name = "billing_url") val billingUrl: String? = null,
    @JsonName(name = "biz_availability_is_required") val bizAvailabilityIsRequired: Boolean? = null,
    @JsonName(name = "biz_owner_rax_education_info") val bizOwnerRaxEducationInfo: ConversationDetailsV2BizOwnerRaxEducationInfo? = null,
    @XNullable @JsonName(name = "bottom_conversation_banner") val bottomConversationBanner: ConversationBanner?=null,
    @JsonName(name = "call_events") val callEvents: List<CallEvent>? = null,
    @JsonName(name = "last_consumer_read_message_id") val lastConsumerReadMessageId: String? = null,
    @JsonName(name = "lead_billing_status") val leadBillingStatus: String? = null,
    @XNullable @JsonName(name = "price_estimate_tips") val priceEstimateTips: PriceEstimateTips?=null,
    @JsonName(name = "project_id") val projectId: String? = null,
    @JsonName(name = "project_location") val projectLocation: String? = null,
    @JsonName(name = "quote_composer_has_scheduling") val quoteComposerHasScheduling: Boolean? = null,
    @JsonName(name = "show_price_button") val showPriceButton: Boolean? = null,
    @JsonName(name = "time_created") val timeCreated: Int? = null,
    @JsonName(name = "use_case") val useCase: String? = null
)
