package com.dalrolio.android.model.network.v1;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardsEnrollResponse}: its fields, Parcel and JSON forms. Edit RewardsEnrollResponse, not this file.
 */
public abstract class _RewardsEnrollResponse implements Parcelable {

    protected boolean mIsSuccessful;
    protected String mMessage;

    protected _RewardsEnrollResponse() {
        super();
    }

    public boolean isSuccessful() {
        return mIsSuccessful;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mIsSuccessful ? 1 : 0);
        parcel.writeValue(mMessage);
    }

    public void readFromParcel(Parcel source) {
        mIsSuccessful = source.readInt() != 0;
        mMessage = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsSuccessful = json.optBoolean("is_successful");
        if (!json.isNull("message")) {
            mMessage = json.optString("message");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_successful", mIsSuccessful);
        if (mMessage != null) {
            json.put("message", mMessage);
        }
        return json;
    }
}
