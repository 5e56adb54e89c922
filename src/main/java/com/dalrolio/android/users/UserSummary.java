package com.dalrolio.android.users;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the screens show of a user at a glance: name, counts and the years they were elite.
 */
public class UserSummary {
    public String id;
    public String name;
    /** The years the user was elite; null when not known. */
    public int[] eliteYears;
    public int friendCount;
    public int followerCount;
    public int reviewCount;
    public int photoCount;

    public UserSummary(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** A user as the API gives one (user/profile's "user"). */
    public static UserSummary parse(JSONObject json) {
        UserSummary user = new UserSummary(json.optString("id"), json.optString("name"));
        JSONArray years = json.optJSONArray("elite_years");
        if (years != null) {
            user.eliteYears = new int[years.length()];
            for (int i = 0; i < years.length(); i++) {
                user.eliteYears[i] = years.optInt(i);
            }
        }
        user.friendCount = json.optInt("friend_count");
        user.followerCount = json.optInt("follower_count");
        user.reviewCount = json.optInt("review_count");
        user.photoCount = json.optInt("photo_count");
        return user;
    }
}
