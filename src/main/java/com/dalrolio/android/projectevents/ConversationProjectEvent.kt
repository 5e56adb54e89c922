package com.dalrolio.android.projectevents

/** An analytics event of a project's conversation: its [name], the ids and its parameters (a JSON object). */
data class ConversationProjectEvent(
    val name: String,
    val projectId: String?,
    val businessId: String?,
    val conversationId: String?,
    val params: String?,
)
