package com.dalrolio.android.messaging.conversationthread

import com.dalrolio.android.model.network.Feedback
import com.dalrolio.android.serializable.Review
import com.dalrolio.android.services.share.BusinessShareFormatter

/**
 * What the project conversation's business, credential, composer, archive and feedback parts are
 * asked to show or open.
 */
sealed class ConversationThreadViewState {
    data class OpenBusinessPage(val businessId: String) : ConversationThreadViewState()

    data class CallPhoneNumber(val phoneNumber: String) : ConversationThreadViewState()

    data class ShareBusiness(val shareData: BusinessShareFormatter) : ConversationThreadViewState()

    /** The review screen for the business; [source] tells where it was asked for. */
    data class WriteReview(
        val businessId: String,
        val reviewCount: Int,
        val source: String
    ) : ConversationThreadViewState()

    data class ShowReview(val review: Review) : ConversationThreadViewState()

    data class ShowFeedback(val feedback: Feedback) : ConversationThreadViewState()

    /** A contact detail the business keeps masked: its kind, value, title and description. */
    data class ShowMaskedContactInfo(
        val contactType: String,
        val contactValue: String,
        val title: String?,
        val description: String?
    ) : ConversationThreadViewState()

    object ShowYelpGuaranteed : ConversationThreadViewState()

    data class ShowVerifiedLicense(val businessId: String) : ConversationThreadViewState()

    object ShowUnarchiveAlert : ConversationThreadViewState()

    object HideUnarchiveAlert : ConversationThreadViewState()

    data class ShowUnarchiveBottomSheet(val projectId: String) : ConversationThreadViewState()

    object ShowFeedbackCta : ConversationThreadViewState()

    object HideFeedbackCta : ConversationThreadViewState()

    object ShowFeedbackSubmitted : ConversationThreadViewState()

    object HideComposerKeyboard : ConversationThreadViewState()

    data class SetComposerText(val text: String) : ConversationThreadViewState()

    object ResetComposer : ConversationThreadViewState()
}
