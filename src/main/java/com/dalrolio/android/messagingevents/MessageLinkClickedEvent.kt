package com.dalrolio.android.messagingevents

/** A link in a message was tapped: its [url], its kind ("url", "phone_call", "email") and the conversation's ids. */
data class MessageLinkClickedEvent(
    val url: String,
    val linkType: String,
    val projectId: String?,
    val conversationId: String,
    val businessId: String?,
)
