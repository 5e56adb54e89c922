package com.dalrolio.android.conversationchecks

import com.dalrolio.android.projectconversation.ConversationData

/** A project's conversation with a business: both are known. */
val ConversationData.isValidConversation: Boolean
    get() = projectId != null && businessId != null
