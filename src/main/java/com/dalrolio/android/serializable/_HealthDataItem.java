package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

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

    public void readFromParcel(Parcel in) {
        mStatus = (String) in.readValue(_HealthDataItem.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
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

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _HealthDataItem that = (_HealthDataItem) object;
        return Objects.equals(mStatus, that.mStatus);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mStatus);
    }

}
