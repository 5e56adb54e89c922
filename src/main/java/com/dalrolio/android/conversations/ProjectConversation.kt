package com.dalrolio.android.conversations

import com.dalrolio.android.serializable.YelpBusiness

/** A project's conversation with one business. */
data class ProjectConversation(val conversationId: String, val businessId: String) {
    val id: String get() = conversationId

    /** The business, once loaded. */
    var business: YelpBusiness? = null
}
