package com.dalrolio.android.messagingui

import android.text.Editable
import android.text.TextWatcher
import com.dalrolio.android.messaging.ConversationThreadFragment
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent

/** Tells the thread's presenter the user is typing, while text is being typed. */
class TypingTextWatcher(private val fragment: ConversationThreadFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (count > 0) {
            fragment.fireEvent(ConversationThreadEvent.TypingStateChanged(true))
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
