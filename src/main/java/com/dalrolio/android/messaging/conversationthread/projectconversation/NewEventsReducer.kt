package com.dalrolio.android.messaging.conversationthread.projectconversation

import com.dalrolio.android.chaosconversation.ConversationEventItem

/** Puts an earlier page's [newEvents] before the events loaded. */
class NewEventsReducer(
    private val newEvents: List<ConversationEventItem>
) : (List<ConversationEventItem>) -> List<ConversationEventItem> {
    override fun invoke(events: List<ConversationEventItem>) = newEvents + events
}
