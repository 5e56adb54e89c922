package com.dalrolio.android.messagingui

import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.model.network.Conversation

/**
 * The screen hosting a conversation thread: it keeps the thread's requests while the thread is
 * away, hears of the conversation's changes, and opens a quote's chosen time.
 */
interface MessagingActivityListener {
    fun freezeRequest(key: String, request: ApiRequest<*, *, *>?)

    fun <T : ApiRequest<*, *, *>> thawRequest(key: String, request: T?, listener: ApiRequest.RequestCallback): T?

    /** The conversation changed (read, blocked...): lists showing it update. */
    fun onConversationUpdated(conversation: Conversation?)

    /** The conversation was deleted: its thread closes and lists showing it drop it. */
    fun onConversationDeleted(conversation: Conversation)

    fun onQuoteAvailabilitySelected(projectId: String?, redirectUrl: String?, conversationId: String, availabilityRangeId: String)
}
