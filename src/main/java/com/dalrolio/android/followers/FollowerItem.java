package com.dalrolio.android.followers;

import com.dalrolio.android.usermodel.BasicUser;

import org.json.JSONObject;

/** A user row of a users list ("id", "name"). */
public class FollowerItem extends BasicUser {
    public FollowerItem(String id, String name) {
        super(id, name);
    }

    public static FollowerItem fromJson(JSONObject json) {
        return new FollowerItem(json.optString("id"), json.optString("name"));
    }
}
