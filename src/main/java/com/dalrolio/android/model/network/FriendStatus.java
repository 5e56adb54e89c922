package com.dalrolio.android.model.network;

/**
 * A conversation user who may be the signed-in user's friend.
 */
public interface FriendStatus extends ConversationUser {
    void setFriend(boolean isFriend);
}
