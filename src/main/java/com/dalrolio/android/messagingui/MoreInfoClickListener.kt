package com.dalrolio.android.messagingui

import android.view.View
import com.dalrolio.android.messaging.ConversationThreadFragment
import com.dalrolio.android.messaging.conversationthread.ConversationThreadState

/** "More info" of a quote's header: opens or closes its scheduling details. */
class MoreInfoClickListener(
    private val fragment: ConversationThreadFragment,
    private val viewState: ConversationThreadState.HasQuote
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.onToggleSchedulingDetails()
    }
}
