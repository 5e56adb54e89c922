/*
 * Reacts to attachment events on the shared event bus. It publishes an upload analytics event once
 * all attachments have loaded. Either kind of attachment click becomes an OpenAttachments state
 * carrying the business id, the clicked position and the gallery items. An upload-photos click
 * becomes an UploadPhotos state. Each handler is routed by the event class in its EventHandler
 * annotation and emits through postState, and both open paths log the same attachment-open event
 * after posting their state.
 */
package com.dalrolio.android.messaging.conversationthread

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.AnalyticsEvent
import com.dalrolio.android.attachmentevents.AttachmentEvent
import com.dalrolio.android.attachmentgallery.AttachmentItem
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.conversationchecks.isValidConversation
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.messaging.conversationthread.projectconversation.ProjectConversationPresenter
import com.dalrolio.android.projectconversation.ConversationData
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AttachmentPresenter(
    eventBus: EventBusRx,
    private val conversationPresenter: ProjectConversationPresenter,
    private val projectViewModel: ConversationData
) : AutoMviPresenter<ConversationEvent, ConversationState>(eventBus), KoinComponent {
    /**
     * Both trackers are Koin lazy injections, so they are resolved on first use rather than at
     * construction.
     */
    private val analyticsTracker: EventPublisher by inject()
    private val iriLogger: AnalyticsTracker by inject()

    @EventHandler(eventClass = ConversationEvent.AllAttachmentsLoaded::class)
    fun onAllAttachmentsLoaded(event: ConversationEvent.AllAttachmentsLoaded) {
        // If the conversation is not valid, nothing is published. Otherwise the event carries the
        // project, conversation and business ids, with the photo count serialized as JSON text, so
        // a count of 3 gives the data value {"photo_count":3}.
        if (projectViewModel.isValidConversation) {
            analyticsTracker.publish(
                AnalyticsEvent(
                    "conversation_photo_upload",
                    mapOf("project_id" to projectViewModel.projectId, "conversation_id" to projectViewModel.conversationId,
                        "data" to JSONObject(mapOf("photo_count" to event.photoCount)).toString()),
                    null, null,
                    projectViewModel.businessId
                )
            )
        }
    }

    @EventHandler(eventClass = ConversationEvent.AttachmentClicked::class)
    fun onAttachmentClicked(event: ConversationEvent.AttachmentClicked) {
        postState(
            ConversationState.OpenAttachments(
                projectViewModel.businessId,
                event.position,
                event.attachments.map {
                    // The nullable fields fall back so that no item holds null. A null name with
                    // url a.jpg gives the name a.jpg, if both are null the name and url are empty
                    // strings, and a missing caption becomes empty.
                    AttachmentItem(
                        it.name ?: it.url ?: "",
                        it.url ?: "",
                        it.caption ?: ""
                    )
                }
            )
        )
        iriLogger.logIri(EventIri.MessagingAttachmentOpen)
    }

    @EventHandler(eventClass = AttachmentEvent.OpenAttachmentEvent::class)
    fun onOpenAttachment(event: AttachmentEvent.OpenAttachmentEvent) {
        postState(
            ConversationState.OpenAttachments(
                projectViewModel.businessId,
                event.position,
                event.attachments.map {
                    // Gallery events put the id in the name slot and map their fields with no
                    // fallbacks.
                    AttachmentItem(
                        it.id,
                        it.url,
                        it.caption
                    )
                }
            )
        )
        iriLogger.logIri(EventIri.MessagingAttachmentOpen)
    }

    @EventHandler(eventClass = ConversationEvent.UploadPhotosClicked::class)
    fun onUploadPhotosClicked() {
        // While uploads are blocked, the click is dropped and no state is posted.
        if (!conversationPresenter.isUploadBlocked) {
            postState(ConversationState.UploadPhotos)
        }
    }
}
