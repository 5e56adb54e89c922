package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link SpamAlert}: its fields, Parcel and JSON forms. Edit SpamAlert, not this file.
 */
public abstract class BaseSpamAlert implements Parcelable {

    protected String mSummary;
    protected String type;

    protected BaseSpamAlert() {
        super();
    }

    public String getSummary() {
        return mSummary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mSummary);
        parcel.writeValue(type);
    }

    public void readFromParcel(Parcel parcelSource) {
        mSummary = (String) parcelSource.readValue(String.class.getClassLoader());
        type = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("summary")) {
            mSummary = json.optString("summary");
        }
        if (!json.isNull("type")) {
            type = json.optString("type");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mSummary != null) {
            json.put("summary", mSummary);
        }
        if (type != null) {
            json.put("type", type);
        }
        return json;
    }
}
