package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.model.network.User;

import org.apache.http.client.HttpClient;

/**
 * Adds a user as a friend, sending the given message.
 * 
 */
public class AddFriendRequest extends ResultlessApiRequest {
    
    public AddFriendRequest(HttpClient client, ResultlessCallback callback, User friend, String message) {
        super("user/add_friend", client, callback);
        // Reads the friend's id at construction, so friend must not be null.
        addPostParam("user_id", friend.getId());
        addPostParam("message", message);
    }
}
