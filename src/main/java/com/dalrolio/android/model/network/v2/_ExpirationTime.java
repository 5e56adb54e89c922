package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ExpirationTime}: its fields, Parcel and JSON forms. Edit ExpirationTime, not this file.
 */
public abstract class _ExpirationTime implements Parcelable {

    protected long mTimestamp;

    protected _ExpirationTime() {
        super();
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(mTimestamp);
    }

    public void readFromParcel(Parcel source) {
        mTimestamp = source.readLong();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mTimestamp = json.optLong("timestamp");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("timestamp", mTimestamp);
        return json;
    }
}
