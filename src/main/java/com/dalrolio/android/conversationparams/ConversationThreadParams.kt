package com.dalrolio.android.conversationparams

import com.dalrolio.android.model.network.Conversation

/**
 * What the conversation thread is opened with: the conversation's id, the conversation itself once
 * loaded (or handed over already loaded), and the project's params when it is a project's.
 */
class ConversationThreadParams(
    val conversationId: String,
    var conversation: Conversation? = null,
    val projectParams: Any? = null
)
