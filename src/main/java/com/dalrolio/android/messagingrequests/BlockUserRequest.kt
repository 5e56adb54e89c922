package com.dalrolio.android.messagingrequests

/** Blocks a user (or, [isAnonymous], a business's user) from writing to the user. */
class BlockUserRequest(userId: String, isAnonymous: Boolean, callback: RequestCallback?) :
    MessagingActionRequest("messaging/user/block", callback) {
    init {
        addPostParam("user_id", userId)
        addPostParam("is_anonymous", isAnonymous)
    }
}
