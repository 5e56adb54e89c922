package com.dalrolio.android.messaging.messagethebusiness

import android.text.Editable
import android.text.TextWatcher

/** Reports each edit of the message to the presenter, which keeps it as the draft. */
class MessageTheBusinessTextWatcher(private val fragment: MessageTheBusinessFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.sendEvent(MessageTheBusinessAction.MessageDraftUpdate(s?.toString().orEmpty()))
    }
}
