package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FeedEventCreatedActivity}: its fields, Parcel and JSON forms. Edit FeedEventCreatedActivity, not this file.
 */
public abstract class _FeedEventCreatedActivity implements Parcelable {

    protected String business;
    protected String event;
    protected String user;

    protected _FeedEventCreatedActivity() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(business);
        parcel.writeValue(event);
        parcel.writeValue(user);
    }

    public void readFromParcel(Parcel parcelSource) {
        business = (String) parcelSource.readValue(String.class.getClassLoader());
        event = (String) parcelSource.readValue(String.class.getClassLoader());
        user = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business")) {
            business = json.optString("business");
        }
        if (!json.isNull("event")) {
            event = json.optString("event");
        }
        if (!json.isNull("user")) {
            user = json.optString("user");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (business != null) {
            json.put("business", business);
        }
        if (event != null) {
            json.put("event", event);
        }
        if (user != null) {
            json.put("user", user);
        }
        return json;
    }
}
