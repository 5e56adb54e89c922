package com.dalrolio.android.network;

import com.dalrolio.android.model.network.User;
import com.dalrolio.android.network.core.EmptyResponseRequest;
import com.dalrolio.android.services.HttpRequestWrapped;

/**
 * Stops following the user (user/unfollow).
 */
public class UnfollowUserRequest extends EmptyResponseRequest {

    public UnfollowUserRequest(User user, EmptyResponseRequest.Callback callback) {
        super(RequestType.POST, "user/unfollow", HttpRequestWrapped.getSharedHttpClient(), callback);
        setSecure(true);
        addPostParam("user_id", user.getId());
    }
}
