package com.dalrolio.android.messaging.conversationthread

import io.reactivex.rxjava3.functions.Consumer

/** Puts the draft kept for the conversation back into the composer; an empty draft puts nothing. */
class DraftLoadedConsumer(private val presenter: ConversationThreadPresenter) : Consumer<String> {
    override fun accept(draft: String) {
        if (draft.isNotEmpty()) {
            presenter.renderState(ConversationThreadState.DraftMessage(draft))
        }
    }
}
