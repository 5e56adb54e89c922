package com.dalrolio.android.messagingdata

import com.dalrolio.android.model.network.ConversationMessage

/** The answer to a message sent in a conversation: the message as the server keeps it. */
class SendMessageResult(val message: ConversationMessage)
