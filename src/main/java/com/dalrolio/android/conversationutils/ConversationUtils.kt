package com.dalrolio.android.conversationutils

import com.dalrolio.android.projectconversation.ConversationData

/** A conversation of a project: the thread knows the project it belongs to. */
val ConversationData.isProjectConversation: Boolean
    get() = projectId != null
