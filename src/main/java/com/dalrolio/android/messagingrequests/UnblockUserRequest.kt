package com.dalrolio.android.messagingrequests

/** Lets a blocked user (or, [isAnonymous], a business's user) write to the user again. */
class UnblockUserRequest(userId: String, isAnonymous: Boolean, callback: RequestCallback?) :
    MessagingActionRequest("messaging/user/unblock", callback) {
    init {
        addPostParam("user_id", userId)
        addPostParam("is_anonymous", isAnonymous)
    }
}
