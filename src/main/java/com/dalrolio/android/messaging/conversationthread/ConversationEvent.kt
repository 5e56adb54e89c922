package com.dalrolio.android.messaging.conversationthread

import com.dalrolio.android.attachmentevents.AttachmentEvent
import com.dalrolio.android.messagingmodels.QuickReplyData

/**
 * What happens in a project conversation's server-driven thread: attachments, quick replies,
 * sending and the project's archive state.
 */
sealed class ConversationEvent {
    /** The photos picked for a message are all loaded. */
    data class AllAttachmentsLoaded(val photoCount: Int) : ConversationEvent()

    /** An attachment of a message was tapped: the message's attachments, from [position]. */
    data class AttachmentClicked(
        val position: Int,
        val attachments: List<AttachmentEvent.Attachment>
    ) : ConversationEvent()

    object UploadPhotosClicked : ConversationEvent()

    /** The quick reply the thread offers now. */
    data class ChaosQuickReplyRegistered(val quickReply: QuickReplyData) : ConversationEvent()

    /** A quick reply was chosen; its text goes into the composer. */
    data class ChaosQuickReplySelectedModel(val model: QuickReplyData) : ConversationEvent()

    object SendButtonClicked : ConversationEvent()

    /** The project was unarchived elsewhere. */
    data class ProjectUnarchivedInBackend(val projectId: String?) : ConversationEvent()

    object UnarchiveProjectReminderCtaClicked : ConversationEvent()
}
