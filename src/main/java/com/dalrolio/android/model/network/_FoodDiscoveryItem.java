package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FoodDiscoveryItem}: its fields, Parcel and JSON forms. Edit FoodDiscoveryItem, not this file.
 */
public abstract class _FoodDiscoveryItem implements Parcelable {

    protected String mId;
    protected String mTitle;

    protected _FoodDiscoveryItem() {
        super();
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mId);
        parcel.writeValue(mTitle);
    }

    public void readFromParcel(Parcel source) {
        mId = (String) source.readValue(_FoodDiscoveryItem.class.getClassLoader());
        mTitle = (String) source.readValue(_FoodDiscoveryItem.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mId != null) {
            json.put("id", mId);
        }
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        return json;
    }
}
