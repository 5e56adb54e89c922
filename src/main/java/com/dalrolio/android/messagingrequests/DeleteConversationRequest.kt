package com.dalrolio.android.messagingrequests

/** Takes a conversation out of the user's inbox. */
class DeleteConversationRequest(val conversationId: String, callback: RequestCallback?) :
    MessagingActionRequest("messaging/conversation/hide", callback) {
    init {
        addPostParam("conversation_id", conversationId)
    }
}
