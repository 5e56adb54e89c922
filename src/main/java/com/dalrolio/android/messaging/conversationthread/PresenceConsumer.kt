package com.dalrolio.android.messaging.conversationthread

import com.dalrolio.android.messagingdata.MessagesData
import io.reactivex.rxjava3.functions.Consumer

/** The other side's presence in the conversation, with the messages kept when it began to be observed; the thread shows none. */
class PresenceConsumer(
    private val presenter: ConversationThreadPresenter,
    private val messagesData: MessagesData?
) : Consumer<Boolean> {
    override fun accept(isPresent: Boolean) {
    }
}
