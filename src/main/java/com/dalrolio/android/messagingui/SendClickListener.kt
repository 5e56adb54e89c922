package com.dalrolio.android.messagingui

import android.view.View
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.messaging.ConversationThreadFragment

/** The thread's send button: sends the message typed, logging [iri]. */
class SendClickListener(
    private val fragment: ConversationThreadFragment,
    private val iri: EventIri
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.sendMessage(iri)
    }
}
