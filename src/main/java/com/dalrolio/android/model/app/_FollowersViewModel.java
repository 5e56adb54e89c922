package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FollowersViewModel}: its fields, Parcel and JSON forms. Edit FollowersViewModel, not this file.
 */
public abstract class _FollowersViewModel implements Parcelable {

    protected String followers;
    protected String total;

    protected _FollowersViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(followers);
        parcel.writeValue(total);
    }

    public void populateFromParcel(Parcel source) {
        followers = (String) source.readValue(String.class.getClassLoader());
        total = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("followers")) {
            followers = json.optString("followers");
        }
        if (!json.isNull("total")) {
            total = json.optString("total");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (followers != null) {
            json.put("followers", followers);
        }
        if (total != null) {
            json.put("total", total);
        }
        return json;
    }
}
