package com.dalrolio.android.typingtimeout

import com.dalrolio.android.messaging.ConversationThreadFragment
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent

/** Run a while after the last key typed ([seconds]): the user stopped typing. */
class TypingStoppedRunnable(private val fragment: ConversationThreadFragment, val seconds: Int) : Runnable {
    override fun run() {
        fragment.fireEvent(ConversationThreadEvent.TypingStateChanged(false))
    }
}
