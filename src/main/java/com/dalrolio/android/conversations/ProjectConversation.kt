package com.dalrolio.android.conversations

import com.dalrolio.android.serializable.YelpBusiness

/** A project's conversation with one business. */
data class ProjectConversation(
    val id: String,
    val projectId: String?,
    val businessId: String?,
    val business: YelpBusiness? = null,
    val hasUnreadMessages: Boolean = false,
    val quoteRequest: Any? = null,
    val messages: List<Any>? = null,
)
