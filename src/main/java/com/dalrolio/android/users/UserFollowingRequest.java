package com.dalrolio.android.users;

import com.dalrolio.android.followers.FollowerItem;

import java.util.ArrayList;
import java.util.List;

/** The users a user follows, as far as they are loaded, and how many the user follows in all. */
public class UserFollowingRequest {
    public final String userId;
    public final List<FollowerItem> users = new ArrayList<>();
    public int total = Integer.MAX_VALUE;

    public UserFollowingRequest(String userId) {
        this.userId = userId;
    }
}
