package com.dalrolio.android.messaging.conversationthread

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.messaging.apimanagers.MessagingAction
import com.dalrolio.android.messaging.panels.CredentialType
import com.dalrolio.android.messaginglinks.MessageLink
import com.dalrolio.android.model.messaging.app.MessageWrapper
import com.dalrolio.android.attachments.MessageAttachment
import com.dalrolio.android.scheduling.TimeSlot
import com.dalrolio.android.serializable.Review
import com.dalrolio.android.serviceslib.highlightsmodal.HighlightType

/**
 * What happens on the conversation thread's screen: its view and its header, composer, scheduling
 * and credential parts post these on the thread's bus; the thread's presenters handle them.
 */
sealed class ConversationThreadEvent {
    /** The thread is loaded: its conversation, then its messages. */
    object LoadConversationAndMessages : ConversationThreadEvent()

    /** The host asks the thread to load its data again. */
    class Refresh : ConversationThreadEvent()

    object Resumed : ConversationThreadEvent()

    /** The messages shown were read: the last one is marked read. */
    object MarkConversationAsRead : ConversationThreadEvent()

    object ConversationRead : ConversationThreadEvent()

    object RequestOldMessages : ConversationThreadEvent()

    /** A phone number, e-mail address or web address in a message was tapped. */
    data class MessageLinkClicked(val link: MessageLink) : ConversationThreadEvent()

    object MessageActionCallbackRequestStart : ConversationThreadEvent()

    object MessageActionCallbackRequestError : ConversationThreadEvent()

    /** A conversation action (block, report, delete...) succeeded. */
    data class UserActionSuccess(val action: MessagingAction) : ConversationThreadEvent()

    /** The reply typed, with its attachments, is to be sent. */
    data class SendButtonClicked(
        val text: String,
        val attachments: List<MessageAttachment>
    ) : ConversationThreadEvent()

    /** The project composer's send: its text, and the event logged for it. */
    data class SendMessage(val text: String, val iri: EventIri) : ConversationThreadEvent()

    object MessageSent : ConversationThreadEvent()

    data class TypingStateChanged(val isTyping: Boolean) : ConversationThreadEvent()

    data class DraftUpdated(val text: String) : ConversationThreadEvent()

    /** The composer's text when the screen pauses; blank text drops the draft. */
    data class SaveMessageDraft(val draftText: String?) : ConversationThreadEvent()

    data class DraftMessageSaved(val draftText: String?) : ConversationThreadEvent()

    data class AttachmentCountChanged(val count: Int) : ConversationThreadEvent()

    class ConversationHeaderClicked : ConversationThreadEvent()

    object ConversationBusinessPassportClicked : ConversationThreadEvent()

    object BusinessPassportWrapperTapped : ConversationThreadEvent()

    object CallCtaClicked : ConversationThreadEvent()

    /** An item of the header's menu (see the business, share it, write a review) was chosen. */
    data class HeaderMenuClicked(val menuItemId: Int) : ConversationThreadEvent()

    data class ShowReviewClicked(val review: Review) : ConversationThreadEvent()

    object FeedbackCtaClicked : ConversationThreadEvent()

    class FeedbackActionClicked : ConversationThreadEvent()

    object FlowAction : ConversationThreadEvent()

    class BadgesClicked : ConversationThreadEvent()

    /** The project header (its business, rating and badges) was tapped. */
    data class ProjectHeaderClicked(val header: ConversationThreadState.ProjectHeaderDetails) : ConversationThreadEvent()

    /** Credential messages (guarantee, verified license) came into view. */
    data class CredentialMessagesViewed(val credentials: List<CredentialType>) : ConversationThreadEvent()

    data class CredentialMessageClicked(val credentialType: CredentialType) : ConversationThreadEvent()

    data class HeaderOverlapBadgesClicked(val highlightTypes: List<HighlightType>) : ConversationThreadEvent()

    data class HighlightModalCtaClicked(val highlightType: HighlightType) : ConversationThreadEvent()

    object UnarchiveRequested : ConversationThreadEvent()

    data class ProjectUnarchived(val projectId: String) : ConversationThreadEvent()

    object RequestSchedulingDetails : ConversationThreadEvent()

    object SchedulingDetailsToggled : ConversationThreadEvent()

    object SchedulingDetailsExpanded : ConversationThreadEvent()

    object AppointmentSchedulePassportExpanded : ConversationThreadEvent()

    data class QuoteSelected(val projectId: String, val quote: TimeSlot) : ConversationThreadEvent()

    object QuoteHeaderTapped : ConversationThreadEvent()

    object ConfirmProjectAvailability : ConversationThreadEvent()

    object CancelAvailability : ConversationThreadEvent()

    data class ProjectSchedulingStatusRefreshed(val fromActionDrawer: Boolean) : ConversationThreadEvent()

    data class SchedulingQuoteAvailabilityClicked(
        val quoteId: String,
        val availabilityId: String
    ) : ConversationThreadEvent()

    /** The appointment message's add-to-calendar was tapped. */
    data class AddToCalendarClicked(val message: MessageWrapper) : ConversationThreadEvent()

    object AddAppointmentToCalendar : ConversationThreadEvent()

    /**
     * The user's answer to the confirmation before contacting the business outside the app
     * ([actionType] CONFIRM_URL, CONFIRM_PHONE_NUMBER or CONFIRM_EMAIL, opening [url]).
     */
    data class ContactBusinessConfirmationResult(
        val isConfirmed: Boolean,
        val actionType: String,
        val source: String,
        val url: String
    ) : ConversationThreadEvent()
}
