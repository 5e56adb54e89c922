package com.dalrolio.android.feedbackcta

import android.view.View
import com.dalrolio.android.messaging.ConversationThreadFragment
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent

/** The thread's call to share feedback: tells the thread's presenter it was tapped. */
class FeedbackCtaClickListener(private val fragment: ConversationThreadFragment, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.fireEvent(ConversationThreadEvent.FeedbackCtaClicked)
    }
}
