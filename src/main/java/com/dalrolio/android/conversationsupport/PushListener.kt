package com.dalrolio.android.conversationsupport

import com.dalrolio.android.messaging.conversationthread.ConversationThreadPresenter

/** The conversation thread's listener for pushes, registered while the thread shows. */
class PushListener(val presenter: ConversationThreadPresenter)
