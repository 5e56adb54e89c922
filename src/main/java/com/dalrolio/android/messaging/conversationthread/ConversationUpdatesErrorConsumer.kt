package com.dalrolio.android.messaging.conversationthread

import com.dalrolio.android.util.YelpLog
import io.reactivex.rxjava3.functions.Consumer

/** Logs a failure of the conversation's message updates. */
class ConversationUpdatesErrorConsumer(private val presenter: ConversationThreadPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        YelpLog.remoteError(presenter, error)
    }
}
