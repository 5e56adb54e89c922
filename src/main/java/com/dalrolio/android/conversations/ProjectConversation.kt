package com.dalrolio.android.conversations

/** A project's conversation with one business. */
data class ProjectConversation(val conversationId: String, val businessId: String)
