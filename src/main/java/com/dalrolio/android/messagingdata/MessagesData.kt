package com.dalrolio.android.messagingdata

import com.dalrolio.android.model.messaging.app.MessageWrapper
import java.util.Date

/**
 * The messages of a conversation as its thread shows them: the page fetched last (its messages,
 * oldest first, and when it was fetched) and whether older messages are left to fetch.
 */
class MessagesData(
    val page: Page,
    val isComplete: Boolean,
    val readMessageId: String? = null,
    val quoteExtras: QuoteInfo.QuoteExtras? = null,
    val shouldRefreshPage: Boolean = false,
    val shouldShowProjectUpdate: Boolean = false
) {
    val canLoadMore: Boolean get() = !isComplete

    class Page(val messages: List<MessageWrapper>, val timestamp: Date)
}
