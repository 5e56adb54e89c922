package com.dalrolio.android.messagingrequests

/** Reports a conversation as inappropriate, with the reason the user gave. */
class FlagConversationRequest(conversationId: String, reason: String, callback: RequestCallback?) :
    MessagingActionRequest("messaging/conversation/flag", callback) {
    init {
        addPostParam("conversation_id", conversationId)
        addPostParam("reason", reason)
    }
}
