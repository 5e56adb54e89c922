package com.dalrolio.android.messagingui

import android.text.Editable
import android.text.TextWatcher
import com.dalrolio.android.messaging.ConversationThreadFragment

/** Turns the thread's send button on while there is text to send. */
class SendButtonTextWatcher(private val fragment: ConversationThreadFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.updateSendButton()
    }
}
