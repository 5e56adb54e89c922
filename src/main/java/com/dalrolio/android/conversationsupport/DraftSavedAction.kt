package com.dalrolio.android.conversationsupport

import com.dalrolio.android.messaging.conversationthread.ConversationThreadPresenter
import io.reactivex.rxjava3.functions.Action

/** Runs once the thread's draft is saved: nothing is shown for it. */
class DraftSavedAction(private val presenter: ConversationThreadPresenter) : Action {
    override fun run() {
    }
}
