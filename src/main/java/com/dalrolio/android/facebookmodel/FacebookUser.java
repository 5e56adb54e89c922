package com.dalrolio.android.facebookmodel;

import org.json.JSONObject;

/**
 * The Facebook user a sign-up starts from: the fields of the Graph API's "me" answer that the
 * sign-up asks for (id, first_name, last_name, email, gender, birthday, location).
 */
public class FacebookUser {
    public String mId;
    public String mFirstName;
    public String mLastName;
    public String mEmail;
    public String mGender;
    /** As Facebook gives it: MM/dd/yyyy. */
    public String mBirthday;
    /** The name of the user's location ("City, State"). */
    public String mLocation;
    public String mCity;
    public String mZipCode;

    public static FacebookUser fromJson(JSONObject json) {
        FacebookUser user = new FacebookUser();
        user.mId = json.optString("id", null);
        user.mFirstName = json.optString("first_name", null);
        user.mLastName = json.optString("last_name", null);
        user.mEmail = json.optString("email", null);
        user.mGender = json.optString("gender", null);
        user.mBirthday = json.optString("birthday", null);
        JSONObject location = json.optJSONObject("location");
        if (location != null) {
            user.mLocation = location.optString("name", null);
            user.mCity = location.optString("city", null);
            user.mZipCode = location.optString("zip", null);
        }
        return user;
    }
}
