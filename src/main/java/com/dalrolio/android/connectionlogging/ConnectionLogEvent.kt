package com.dalrolio.android.connectionlogging

/** The user connected with a business ([connectionType]: a `ConnectionType` value) from a conversation. */
data class ConnectionLogEvent(
    val businessId: String,
    val connectionType: String,
    val conversationId: String?
)
