package com.dalrolio.android.conversationlogging

/**
 * An event of a project conversation's thread logged under [name]: the project, business and
 * conversation it is about, and its details as a JSON object's text ([eventData]).
 */
data class ConversationThreadLogEvent(
    val name: String,
    val projectId: String?,
    val businessId: String?,
    val conversationId: String?,
    val eventData: String?
)
