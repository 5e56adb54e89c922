package com.dalrolio.android.messaging.conversationthread

import android.content.Intent
import com.dalrolio.android.apis.mobileapi.models.GetReviewQuestionsQuestionsResponseV2
import com.dalrolio.android.apis.mobileapi.models.ProjectQuote
import com.dalrolio.android.bidfeed.BidFeedComponent
import com.dalrolio.android.bidfeed.filter.BidFeedFilter
import com.dalrolio.android.business.Business2
import com.dalrolio.android.conversation.ConversationParticipants
import com.dalrolio.android.messaging.conversationthread.ConversationState
import com.dalrolio.android.conversations.ProjectConversation
import com.dalrolio.android.model.network.Conversation
import com.dalrolio.android.messagingmodel.UnreadCounts
import com.dalrolio.android.messagingmodels.QuickReplyOptions
import com.dalrolio.android.serializable.YelpBusiness as BizPageModel
import com.dalrolio.android.serializable.Photo
import com.dalrolio.android.projectmodels.AppointmentQuote
import com.dalrolio.android.projectmodels.ProjectAppointment
import com.dalrolio.android.model.messaging.app.ProjectDetail
import com.dalrolio.android.projects.banner.ProjectBanner
import com.dalrolio.android.reviewquestions.QuestionsFlow
import com.dalrolio.android.scheduling.SchedulingDetails
import com.dalrolio.android.serializable.Review
import com.dalrolio.android.serviceslib.highlightsmodal.HighlightType
import com.dalrolio.android.serviceslib.overlapbadgeview.OverlapBadgeType

/**
 * What the conversation thread's presenters ask its screen to show: loading, the conversation
 * and its messages, the composer, the business and project headers, scheduling, toasts and the
 * screens it opens.
 */
sealed class ConversationThreadState {
    // Loading
    object ShowLoading : ConversationThreadState()
    object HideLoading : ConversationThreadState()
    object ShowTopLoading : ConversationThreadState()
    object HideTopLoading : ConversationThreadState()
    object ShowTopLoadingSpinner : ConversationThreadState()
    object HideTopLoadingSpinner : ConversationThreadState()
    object ShowBottomLoadingView : ConversationThreadState()
    object DismissBottomLoadingView : ConversationThreadState()
    object ShowMessagesLoading : ConversationThreadState()
    object ShowOlderMessagesLoading : ConversationThreadState()
    object HideOlderMessagesLoading : ConversationThreadState()
    object ScreenPaused : ConversationThreadState()

    // Errors and messages
    /** A load failure the API explains: the screen's error panel. */
    data class ShowErrorPanel(val error: Throwable) : ConversationThreadState()

    /** Any other failure: a message, with the failure behind it. */
    data class ShowErrorMessage(val messageRes: Int, val error: Throwable) : ConversationThreadState()

    data class ShowError(val messageRes: Int, private val cause: Throwable?) : ConversationThreadState() {
        /** The failure, or (none given) a failure with the message [messageRes]. */
        val error: Throwable get() = cause ?: com.dalrolio.android.appdata.webrequests.YelpException(messageRes)
    }

    data class ErrorToast(val message: String, val error: Throwable?) : ConversationThreadState()

    data class SuccessToast(val messageRes: Int) : ConversationThreadState()

    data class YelpToast(val message: String) : ConversationThreadState()

    // The conversation and its messages
    object ConversationReady : ConversationThreadState()

    data class RenderConversation(val conversation: Conversation) : ConversationThreadState()

    data class ConversationLoaded(val conversation: ConversationState) : ConversationThreadState()

    data class ConversationForMessagingHelper(val conversation: Conversation) : ConversationThreadState()

    /** The message rows; [isFirstRender] only for the first list shown. */
    data class RenderMessages(
        val items: List<Any>,
        val canLoadMore: Boolean,
        val isFirstRender: Boolean
    ) : ConversationThreadState()

    data class Messages(val items: List<ConversationViewItem>, val markAsRead: Boolean) : ConversationThreadState()

    object MessagesRendered : ConversationThreadState()

    data class UnreadCountUpdated(val unreadCount: Int) : ConversationThreadState()

    data class MessageMarkedRead(val counts: UnreadCounts) : ConversationThreadState()

    data class ShowTypingIndicator(val userName: String) : ConversationThreadState()
    object HideTypingIndicator : ConversationThreadState()

    data class SuggestedActions(val quickReplies: List<QuickReplyOptions.Option>) : ConversationThreadState()
    data class SuggestedActionClicked(val index: Int) : ConversationThreadState()
    object DismissSuggestedActions : ConversationThreadState()

    data class OpenMessagePhotos(
        val messageId: String,
        val photos: List<Photo>,
        val startIndex: Int
    ) : ConversationThreadState()

    // The composer
    object EnableComposer : ConversationThreadState()
    object DisableComposer : ConversationThreadState()
    object RefreshComposer : ConversationThreadState()
    object UpdateSendButton : ConversationThreadState()
    object ShowSending : ConversationThreadState()
    object SendFailed : ConversationThreadState()
    object MessageSent : ConversationThreadState()
    object InboxMessageComposer : ConversationThreadState()
    object ProjectsWorkspaceMessageComposer : ConversationThreadState()

    data class DraftMessage(val text: String) : ConversationThreadState()

    data class ProjectSentHintUpdated(
        val hintText: String,
        val bottomSpacing: Int,
        val hint: Any
    ) : ConversationThreadState()

    // The toolbar and the headers
    data class SetTitle(val title: String) : ConversationThreadState()
    data class ToolbarTitle(val title: String) : ConversationThreadState()
    data class ToolbarTitleUpdated(val title: CharSequence) : ConversationThreadState()
    data class WriteReviewTitle(val titleRes: Int) : ConversationThreadState()
    object SingleConversationEnabled : ConversationThreadState()
    object SingleConversationDisabled : ConversationThreadState()
    object BusinessConversation : ConversationThreadState()
    object NotBusinessConversation : ConversationThreadState()

    data class ShowBusinessHeader(val business: BizPageModel) : ConversationThreadState()

    data class BusinessLoaded(val business: Business2) : ConversationThreadState()

    data class ParticipantsLoaded(val participants: ConversationParticipants) : ConversationThreadState()

    data class InboxConversationHeaderData(val business: Business2) : ConversationThreadState()

    object BizVerifiedLicense : ConversationThreadState()

    object ToggleBusinessPassport : ConversationThreadState()

    /** The project workspace's header: the business, its rating and its credential badges. */
    data class ShowProjectBusinessHeader(
        val businessId: String,
        val businessName: String,
        val rating: Double,
        val reviewCount: Int,
        val hasVerifiedLicense: Boolean,
        val badges: List<OverlapBadgeType>,
        val highlightTypes: List<HighlightType>
    ) : ConversationThreadState()

    object ShowProjectHeader : ConversationThreadState()

    data class ProjectHeaderDetails(
        val badges: List<OverlapBadgeType>,
        val businessName: String,
        val rating: Float,
        val reviewCount: Int
    ) : ConversationThreadState()

    object ProjectsWorkspaceHeader : ConversationThreadState()

    data class ProjectsWorkspaceHeaderData(
        val businessName: String,
        val rating: Double,
        val reviewCount: Int
    ) : ConversationThreadState()

    // The project
    object ShowProjectActions : ConversationThreadState()
    object HideProjectActions : ConversationThreadState()
    object ShowProjectWorkspace : ConversationThreadState()
    object ShowProjectTooltip : ConversationThreadState()
    object ShowArchivedProject : ConversationThreadState()

    data class ShowUnarchiveBottomSheet(val projectId: String) : ConversationThreadState()

    data class ApplyBidFeedFilter(val bidFeed: BidFeedComponent, val filter: BidFeedFilter) : ConversationThreadState()

    data class ShowQuoteRequest(val conversation: ProjectConversation) : ConversationThreadState()

    /** The banner over the thread, with its padding; no banner clears it. */
    data class ShowProjectBanner(
        val banner: ProjectBanner?,
        val topPadding: Int,
        val bottomPadding: Int
    ) : ConversationThreadState()

    // Scheduling and quotes
    data class ShowScheduleAppointment(
        val business: BizPageModel,
        val appointment: ProjectAppointment,
        val userId: String
    ) : ConversationThreadState()
    object HideScheduleAppointment : ConversationThreadState()
    object EnableScheduling : ConversationThreadState()
    object DisableScheduling : ConversationThreadState()
    object DismissActionDrawer : ConversationThreadState()

    data class ShowProjectScheduling(
        val quote: AppointmentQuote,
        val projectId: String,
        val businessId: String,
        val userName: String,
        val fromActionDrawer: Boolean
    ) : ConversationThreadState()

    data class OpenQuoteAvailability(
        val projectId: String,
        val quoteId: String,
        val availabilityId: String
    ) : ConversationThreadState()

    data class SchedulingDetailsLoaded(
        val details: SchedulingDetails,
        val project: ProjectDetail,
        val businessId: String
    ) : ConversationThreadState()

    data class SchedulingDetailsUpdated(
        val details: SchedulingDetails,
        val cancelled: Boolean,
        val projectId: String,
        val businessId: String
    ) : ConversationThreadState()

    object ToggleSchedulingDetails : ConversationThreadState()
    object HideSchedulingDetails : ConversationThreadState()
    object NoQuote : ConversationThreadState()

    data class HasQuote(
        val quote: ProjectQuote,
        val business: BizPageModel,
        val projectDetails: ProjectDetail
    ) : ConversationThreadState()

    data class ProjectRefreshSuccess(
        val quote: ProjectQuote,
        val isCancelled: Boolean,
        val projectId: String,
        val businessId: String,
        val projectDetails: ProjectDetail
    ) : ConversationThreadState()

    /** A calendar event for an appointment: its title, start and (if known) end in milliseconds. */
    data class AddToCalendar(val title: String, val beginTime: Long, val endTime: Long?) : ConversationThreadState()

    // Reviews and feedback
    data class ShowReview(val review: Review) : ConversationThreadState()
    data class ShowReviewQuestions(val businessId: String, val questions: GetReviewQuestionsQuestionsResponseV2) : ConversationThreadState()
    data class ReviewQuestions(val questions: QuestionsFlow) : ConversationThreadState()
    data class WriteReview(val businessId: String, val surveyId: String?) : ConversationThreadState()
    data class LinkToReview(val conversation: Conversation) : ConversationThreadState()
    data class FeedbackCta(val actionType: CtaActionType, val message: String) : ConversationThreadState()

    // Screens the thread opens
    data class StartIntent(val intent: Intent) : ConversationThreadState()
    data class LaunchIntent(val intent: Intent) : ConversationThreadState()
    data class OpenBusiness(val businessId: String) : ConversationThreadState()
    data class OpenBusinessPage(val businessId: String) : ConversationThreadState()

    /** Asks before the user contacts the business outside the app. */
    data class ContactBusinessConfirmation(
        val businessId: String,
        val businessName: String,
        val headerText: String,
        val messageText: String
    ) : ConversationThreadState()
}
