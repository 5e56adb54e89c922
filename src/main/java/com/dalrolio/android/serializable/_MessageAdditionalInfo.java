package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MessageAdditionalInfo}: its fields, Parcel and JSON forms. Edit MessageAdditionalInfo, not this file.
 */
public abstract class _MessageAdditionalInfo implements Parcelable {

    protected String mId;
    protected String mValue;

    protected _MessageAdditionalInfo() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mId);
        parcel.writeValue(mValue);
    }

    public void readFromParcel(Parcel in) {
        mId = (String) in.readValue(_MessageAdditionalInfo.class.getClassLoader());
        mValue = (String) in.readValue(_MessageAdditionalInfo.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("value")) {
            mValue = json.optString("value");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mId != null) {
            json.put("id", mId);
        }
        if (mValue != null) {
            json.put("value", mValue);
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
        _MessageAdditionalInfo that = (_MessageAdditionalInfo) object;
        return Objects.equals(mId, that.mId)
                && Objects.equals(mValue, that.mValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mValue);
    }

}
