package com.dalrolio.android.messagingui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.dalrolio.android.messaging.ConversationThreadFragment
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent

/** Hands the answer of the contact-the-business confirmation to the thread's presenter. */
class ContactBusinessResultListener(private val fragment: ConversationThreadFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.fireEvent(
            ConversationThreadEvent.ContactBusinessConfirmationResult(
                result.getBoolean("confirmed"),
                result.getString("action_type").orEmpty(),
                requestKey,
                result.getString("url").orEmpty()
            )
        )
    }
}
