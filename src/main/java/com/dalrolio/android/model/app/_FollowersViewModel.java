package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FollowersViewModel}: its fields, Parcel and JSON forms. Edit FollowersViewModel, not this file.
 */
public abstract class _FollowersViewModel implements Parcelable {

    protected String total;
    protected boolean hasMore;
    protected String nextCursor;
    protected String followers;

    protected _FollowersViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(total);
        parcel.writeInt(hasMore ? 1 : 0);
        parcel.writeValue(nextCursor);
        parcel.writeValue(followers);
    }

    public void populateFromParcel(Parcel source) {
        total = (String) source.readValue(String.class.getClassLoader());
        hasMore = source.readInt() != 0;
        nextCursor = (String) source.readValue(String.class.getClassLoader());
        followers = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("total")) {
            total = json.optString("total");
        }
        hasMore = json.optBoolean("has_more");
        if (!json.isNull("next_cursor")) {
            nextCursor = json.optString("next_cursor");
        }
        if (!json.isNull("followers")) {
            followers = json.optString("followers");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (total != null) {
            json.put("total", total);
        }
        json.put("has_more", hasMore);
        if (nextCursor != null) {
            json.put("next_cursor", nextCursor);
        }
        if (followers != null) {
            json.put("followers", followers);
        }
        return json;
    }
}
