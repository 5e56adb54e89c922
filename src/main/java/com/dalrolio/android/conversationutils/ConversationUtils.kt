package com.dalrolio.android.conversationutils

import com.dalrolio.android.projectconversation.ConversationData

/** A conversation of a project: a project's conversation is bound to the thread. */
val ConversationData.isProjectConversation: Boolean
    get() = conversation != null
