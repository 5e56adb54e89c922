package com.dalrolio.android.conversationsupport

import com.dalrolio.android.messaging.conversationthread.ConversationThreadPresenter
import com.dalrolio.android.messaging.conversationthread.ConversationThreadState
import io.reactivex.rxjava3.functions.Consumer

/** Shows the typing indicator, with the other side's name, while typing goes on in the conversation. */
class TypingActivityConsumer(private val presenter: ConversationThreadPresenter) : Consumer<Boolean> {
    override fun accept(isTyping: Boolean) {
        val name = presenter.conversationParams.conversation?.otherUser(null)?.name
        presenter.renderState(if (isTyping && name != null) ConversationThreadState.ShowTypingIndicator(name) else ConversationThreadState.HideTypingIndicator)
    }
}
