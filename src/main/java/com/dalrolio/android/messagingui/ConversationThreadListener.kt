package com.dalrolio.android.messagingui

import android.content.Context
import com.dalrolio.android.messaging.ViewEventBus
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent
import com.dalrolio.android.messaginglinks.MessageLink

/** Hears the rows of a conversation thread: a link tapped in a message goes to the thread's presenter. */
class ConversationThreadListener(private val eventBus: ViewEventBus, val context: Context) {
    fun onMessageLinkClicked(link: MessageLink) {
        eventBus.publish(ConversationThreadEvent.MessageLinkClicked(link))
    }
}
