package com.dalrolio.android.messaging.conversationthread

import com.dalrolio.android.attachmentgallery.AttachmentItem

/** What a project conversation's server-driven thread asks its screen to show or open. */
sealed class ConversationState {
    /** The attachments viewer, on the attachment at [position]. */
    data class OpenAttachments(
        val businessId: String?,
        val position: Int,
        val attachments: List<AttachmentItem>
    ) : ConversationState()

    object UploadPhotos : ConversationState()

    data class ShowQuickReplyText(val text: String) : ConversationState()

    object ProjectUnarchived : ConversationState()

    data class UnarchiveError(val messageRes: Int, val error: Throwable) : ConversationState()

    /** The reminder to unarchive the project before acting on it. */
    data class UnarchiveReminder(val projectId: String) : ConversationState()
}
