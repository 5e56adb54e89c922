/*
 * Records credential interactions in the conversation thread as ConversationThreadLogEvent
 * entries. Credential types are passed as a JSON string in the last constructor argument, built
 * from each type's bunsenLogEventName. The message-click handler also posts the view state that
 * shows the credential details. Handlers are bound by @EventHandler and share only the lazily
 * injected tracker and the fixed ConversationData.
 */
package com.dalrolio.android.messaging.conversationthread.projectconversation

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.conversationlogging.ConversationThreadLogEvent
import com.dalrolio.android.projectconversation.ConversationData
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent
import com.dalrolio.android.messaging.conversationthread.ConversationThreadViewState
import com.dalrolio.android.messaging.panels.CredentialType
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Presenter responsible for handling credential-related actions in the project conversation thread.
 */
class CredentialPresenter(
    eventBus: EventBusRx,
    private val conversation: ConversationData
) :
    AutoMviPresenter<ConversationThreadEvent, ConversationThreadViewState>(eventBus), KoinComponent {

    /**
     * The only sink used here; every handler publishes through it.
     */
    private val tracker: EventPublisher by inject()

    /**
     * Logs a bunsen event if the event carries any credentials.
     */
    @EventHandler(eventClass = ConversationThreadEvent.CredentialMessagesViewed::class)
    fun maybeLogCredentialMessageViewedEvent(event: ConversationThreadEvent.CredentialMessagesViewed) {
        val credentials = event.credentials
        // An empty credential list returns early, so no view event is logged at all.
        if (credentials.isEmpty()) return
        val conversationId = conversation.conversationId
        val businessId = conversation.businessId
        // Produces a JSON object string with one array, e.g. credentials X and Y give
        // {"credential_types":["x","y"]}, using each bunsenLogEventName in list order.
        val eventData = credentials
            .takeIf { it.isNotEmpty() }
            ?.let { credentialList ->
                JSONArray()
                    .apply {
                        credentialList.forEach { put(it.bunsenLogEventName) }
                    }
                    .let {
                        JSONObject(mapOf("credential_types" to it)).toString()
                    }
            }

        tracker.publish(
            ConversationThreadLogEvent(
                "conversation_credential_message_view",
                conversation.projectId,
                businessId,
                conversationId,
                eventData
            )
        )
    }

    /**
     * Handles clicks on the Yelp Guaranteed and verified license credential messages.
     */
    @EventHandler(eventClass = ConversationThreadEvent.CredentialMessageClicked::class)
    fun onCredentialMessageClicked(event: ConversationThreadEvent.CredentialMessageClicked) {
        // Only the two listed credential types post a view state; any other type just falls
        // through to the logging below.
        when (event.credentialType) {
            CredentialType.YELP_GUARANTEED -> postState(ConversationThreadViewState.ShowYelpGuaranteed)
            CredentialType.VERIFIED_LICENSE -> {
                // A verified license click without a businessId returns here, so that click is
                // neither shown nor logged.
                val businessId = conversation.businessId ?: return
                postState(ConversationThreadViewState.ShowVerifiedLicense(businessId))
            }

            else -> Unit
        }
        // Here "credential_types" holds a single name string, not an array as in the view event
        // above.
        tracker.publish(
            ConversationThreadLogEvent(
                "conversation_credential_message_click",
                conversation.projectId,
                conversation.businessId,
                conversation.conversationId,
                JSONObject(
                    mapOf("credential_types" to event.credentialType.bunsenLogEventName)
                ).toString()
            )
        )
    }

    /**
     * Handle credential badge clicks in header.
     */
    @EventHandler(eventClass = ConversationThreadEvent.HeaderOverlapBadgesClicked::class)
    fun onHeaderOverlapBadgesClicked(event: ConversationThreadEvent.HeaderOverlapBadgesClicked) {
        // An empty highlight list still publishes, with an empty "credential_types" array.
        val credentialNames = event.highlightTypes.map { it.bunsenLogEventName }
        tracker.publish(
            ConversationThreadLogEvent(
                "conversation_navigation_title_credentials_click",
                conversation.projectId,
                conversation.businessId,
                conversation.conversationId,
                JSONObject(
                    mapOf("credential_types" to JSONArray().apply { credentialNames.forEach { put(it) } })
                ).toString()
            )
        )
    }

    /**
     * Handle learn more click on the credential highlight modal.
     */
    @EventHandler(eventClass = ConversationThreadEvent.HighlightModalCtaClicked::class)
    fun onHighlightModalCtaClicked(event: ConversationThreadEvent.HighlightModalCtaClicked) {
        // Project, business and conversation ids are all null for this modal event, and the key is
        // the singular "credential_type".
        tracker.publish(
            ConversationThreadLogEvent(
                "credential_modal_learn_more_link_click",
                null,
                null,
                null,
                JSONObject(
                    mapOf(
                        "credential_type" to event.highlightType.bunsenLogEventName
                    )
                ).toString()
            )
        )
    }
}
