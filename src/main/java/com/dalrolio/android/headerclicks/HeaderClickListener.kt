package com.dalrolio.android.headerclicks

import android.view.View
import com.dalrolio.android.messaging.ConversationThreadFragment
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent

/** The thread's business header: tells the thread's presenter it was tapped. */
class HeaderClickListener(private val fragment: ConversationThreadFragment, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.fireEvent(ConversationThreadEvent.BusinessPassportWrapperTapped)
    }
}
