package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link HealthDataItem}: its fields, Parcel and JSON forms. Edit HealthDataItem, not this file.
 */
public abstract class _HealthDataItem implements Parcelable {

    protected String mStatus;

    protected _HealthDataItem() {
        super();
    }

    public String getStatus() {
        return mStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mStatus);
    }

    public void readFromParcel(Parcel parcelSource) {
        mStatus = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void parseJson(JSONObject json) throws JSONException {
        if (!json.isNull("status")) {
            mStatus = json.optString("status");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mStatus != null) {
            json.put("status", mStatus);
        }
        return json;
    }
}
