/*
 * Turns business-related conversation thread events into view states and analytics records. The
 * events covered are passport taps, the call button, header menu items, review and feedback
 * buttons, and masked contact info. Each handler is bound to one event class through
 * @EventHandler, reads the ConversationData fixed at construction, and calls postState to open a
 * page, dial or show a dialog. Logging goes two ways: eventLogger tracks EventIri values, while
 * tracker publishes ConnectionLogEvent and ConversationThreadLogEvent objects, the latter only for
 * project conversations. Contact actions first ask projectListener whether to intercept and stop
 * at once if it says yes.
 */
package com.dalrolio.android.messaging.conversationthread.projectconversation

import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.services.share.BusinessShareFormatter
import com.dalrolio.android.connectionlogging.ConnectionLogEvent
import com.dalrolio.android.conversationlogging.ConversationThreadLogEvent
import com.dalrolio.android.projectconversation.ConversationData
import com.dalrolio.android.projectconversation.ProjectActionHandler as ProjectListener
import com.dalrolio.android.conversationutils.isProjectConversation
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.maskedcontactinfo.MaskedContactInfoClickedEvent
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent
import com.dalrolio.android.messaging.conversationthread.ConversationThreadViewState
import com.dalrolio.android.utils.ConnectionType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Presenter responsible for handling business-related actions in the project conversation thread.
 */
class BusinessPresenter(
    eventBus: EventBusRx,
    private val projectListener: ProjectListener,
    private val conversation: ConversationData
) : AutoMviPresenter<ConversationThreadEvent, ConversationThreadViewState>(eventBus), KoinComponent {

    /**
     * Publishes the structured ConnectionLogEvent and ConversationThreadLogEvent records; Koin's
     * inject resolves it lazily on first access.
     */
    private val tracker: EventPublisher by inject()
    /**
     * Receives the plain EventIri click events, which are tracked regardless of conversation kind.
     */
    private val eventLogger: AnalyticsTracker by inject()
    private val businessData: BizPageRepository by inject()

    /**
     * The click is tracked before the id check, so a conversation with no businessId still logs
     * the tap but opens nothing.
     */
    @EventHandler(eventClass = ConversationThreadEvent.BusinessPassportWrapperTapped::class)
    fun onBusinessPassportWrapperTapped() {
        eventLogger.track(EventIri.MessagingConversationBizPassportClick)
        val businessId = conversation.businessId
        if (businessId != null) {
            postState(ConversationThreadViewState.OpenBusinessPage(businessId))
        }
    }

    @EventHandler(eventClass = ConversationThreadEvent.CallCtaClicked::class)
    fun onCallCtaClicked() {
        // When the listener intercepts, the method returns before dialing and before any logging.
        if (projectListener.shouldInterceptContactAction()) return
        // A non-blank direct number wins as it stands; only the fallback business phone is
        // trimmed. For example, a blank phoneNumber and a business phone of "  123  " dial "123".
        val directNumber = conversation.phoneNumber?.takeIf { it.isNotBlank() }
        val fallbackNumber = conversation.businessInfo?.business?.phone
            ?.trim()
            ?.takeIf { it.isNotBlank() }
        val contactNumber = directNumber ?: fallbackNumber
        // With neither number available no call state is posted, yet the connection and analytics
        // events below are still sent.
        if (contactNumber != null) {
            postState(ConversationThreadViewState.CallPhoneNumber(contactNumber))
        }
        // The id falls back from businessId to businessInfo's id and then to an empty string, so
        // the connection event is published even when no id is known.
        val businessId = conversation.businessId ?: conversation.businessInfo?.businessId ?: ""
        tracker.publish(
            ConnectionLogEvent(
                businessId,
                ConnectionType.CALL_STARTED.value,
                conversation.conversationId
            )
        )
        eventLogger.track(EventIri.MessagingConversationCallBusiness)

        // This project-only event passes conversation.businessId directly, so it can be null here
        // even when the connection event above used the fallback id.
        if (conversation.isProjectConversation) {
            tracker.publish(
                ConversationThreadLogEvent(
                    "conversation_call_click",
                    conversation.projectId,
                    conversation.businessId,
                    conversation.conversationId,
                    null
                )
            )
        }
    }

    /**
     * Posts no view state; for a conversation that is not a project conversation this handler does
     * nothing.
     */
    @EventHandler(eventClass = ConversationThreadEvent.ConversationBusinessPassportClicked::class)
    fun onConversationBusinessPassportClick() {
        if (conversation.isProjectConversation) {
            tracker.publish(
                ConversationThreadLogEvent(
                    "conversation_business_passport_click",
                    conversation.projectId,
                    conversation.businessId,
                    conversation.conversationId,
                    null
                )
            )
        }
    }

    /**
     * Passes the event's review into the view state unchanged, with no logging.
     */
    @EventHandler(eventClass = ConversationThreadEvent.ShowReviewClicked::class)
    fun onShowReviewClicked(event: ConversationThreadEvent.ShowReviewClicked) {
        postState(ConversationThreadViewState.ShowReview(event.review))
    }

    /**
     * When the conversation carries no feedback, nothing is posted.
     */
    @EventHandler(eventClass = ConversationThreadEvent.FeedbackCtaClicked::class)
    fun onFeedbackCtaClicked() {
        conversation.feedback?.let { feedback ->
            postState(ConversationThreadViewState.ShowFeedback(feedback))
        }
    }

    @EventHandler(eventClass = ConversationThreadEvent.FlowAction::class)
    fun onFlowAction(@Suppress("UNUSED_PARAMETER") event: ConversationThreadEvent.FlowAction) {
        throw NullPointerException()
    }

    /** The review questions' flow action, as the project conversation's presenter hands it on: [onFlowAction]. */
    fun handleReviewFlowAction(action: ConversationThreadEvent.FlowAction, @Suppress("UNUSED_PARAMETER") reviewQuestions: ArrayList<String>) =
        onFlowAction(action)

    @EventHandler(eventClass = ConversationThreadEvent.HeaderMenuClicked::class)
    fun onHeaderMenuClicked(event: ConversationThreadEvent.HeaderMenuClicked) {
        // menuItemId is matched against Android resource ids; any other id falls through the when
        // and nothing happens.
        when (event.menuItemId) {
            R.id.see_biz_profile -> {
                // Navigation, tracking and the project log all sit inside this let, so a missing
                // businessId suppresses all three.
                conversation.businessId?.let { businessId ->
                    postState(ConversationThreadViewState.OpenBusinessPage(businessId))
                    eventLogger.track(EventIri.MessagingMenuSeeBusinessProfileTapped)
                    if (conversation.isProjectConversation) {
                        tracker.publish(
                            ConversationThreadLogEvent(
                                "conversation_see_business_profile",
                                conversation.projectId,
                                conversation.businessId,
                                conversation.conversationId,
                                null
                            )
                        )
                    }
                }
            }

            R.id.share_biz -> {
                // The share formatter is built only when the business object exists; posting the
                // share state and its tracking depend on it.
                val businessShareData = conversation.businessInfo?.business
                    ?.let { business ->
                        BusinessShareFormatter(business)
                    }
                businessShareData?.let { shareData ->
                    postState(ConversationThreadViewState.ShareBusiness(shareData))
                    eventLogger.track(EventIri.MessagingMenuShareBusinessTapped)
                }
                // Unlike the other menu items, this project log runs even when nothing could be
                // shared.
                if (conversation.isProjectConversation) {
                    tracker.publish(
                        ConversationThreadLogEvent(
                            "conversation_share_business_click",
                            conversation.projectId,
                            conversation.businessId,
                            conversation.conversationId,
                            null
                        )
                    )
                }
            }

            R.id.write_review -> {
                // Defaults to 0 reviews when business info or the business object is missing.
                val reviewCount = conversation.businessInfo?.business?.reviewCount ?: 0
                // The review screen needs a businessId; "project_conversation_more_menu" is passed
                // as the third WriteReview argument.
                conversation.businessId?.let { businessId ->
                    postState(
                        ConversationThreadViewState.WriteReview(
                            businessId,
                            reviewCount,
                            "project_conversation_more_menu"
                        )
                    )
                    eventLogger.track(EventIri.MessagingMenuReviewTapped)
                    if (conversation.isProjectConversation) {
                        // Logs the non-null businessId bound by the let rather than re-reading the
                        // conversation.
                        tracker.publish(
                            ConversationThreadLogEvent(
                                "conversation_write_a_review_click",
                                conversation.projectId,
                                businessId,
                                conversation.conversationId,
                                null
                            )
                        )
                    }
                }
            }
        }
    }

    @EventHandler(eventClass = MaskedContactInfoClickedEvent::class)
    fun onMaskedContactInfoClicked(event: MaskedContactInfoClickedEvent) {
        // Same intercept check as the call button; if intercepted, no contact info is shown.
        if (projectListener.shouldInterceptContactAction()) return
        // Copies the four contactInfo fields into the view state; this handler logs nothing.
        event.contactInfo.let { contactInfo ->
            postState(
                ConversationThreadViewState.ShowMaskedContactInfo(
                    contactInfo.contactType,
                    contactInfo.contactValue,
                    contactInfo.title,
                    contactInfo.description
                )
            )
        }
    }
}
