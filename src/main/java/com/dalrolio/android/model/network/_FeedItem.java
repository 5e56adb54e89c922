package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FeedItem}: its fields, Parcel and JSON forms. Edit FeedItem, not this file.
 */
public abstract class _FeedItem implements Parcelable {

    protected String groupedByInfo;

    protected _FeedItem() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(groupedByInfo);
    }

    public void readFromParcel(Parcel parcelSource) {
        groupedByInfo = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("grouped_by_info")) {
            groupedByInfo = json.optString("grouped_by_info");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (groupedByInfo != null) {
            json.put("grouped_by_info", groupedByInfo);
        }
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _FeedItem that = (_FeedItem) object;
        return java.util.Objects.equals(groupedByInfo, that.groupedByInfo);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(groupedByInfo);
    }
}
