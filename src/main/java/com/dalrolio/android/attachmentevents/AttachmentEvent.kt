package com.dalrolio.android.attachmentevents

/** What happens to the attachments of a conversation's messages. */
sealed class AttachmentEvent {
    /** An attachment was opened: the message's attachments, from [position]. */
    data class OpenAttachmentEvent(val position: Int, val attachments: List<Attachment>) : AttachmentEvent()

    /** An attachment of a message: its id, its file's name, address and caption. */
    data class Attachment(val id: String, val name: String?, val url: String, val caption: String)
}
