package com.dalrolio.android.conversationsupport

import com.dalrolio.android.messaging.conversationthread.ConversationThreadPresenter
import com.dalrolio.android.services.push.PushNotificationManager

/** The conversation thread's listener for pushes, registered while the thread shows. */
class PushListener(val presenter: ConversationThreadPresenter) : PushNotificationManager.Listener {
    /** A message pushed for the conversation the thread shows loads its messages again. */
    override fun onMessagePush(conversationId: String) {
        if (conversationId == presenter.conversationParams.conversationId) {
            presenter.refreshMessages(false)
        }
    }
}
