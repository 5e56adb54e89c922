package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlatformRSSTermMap}: its fields, Parcel and JSON forms. Edit PlatformRSSTermMap, not this file.
 */
public abstract class _PlatformRSSTermMap implements Parcelable {

    protected String mDeliveryTerm;
    protected String mGlobalTerm;

    protected _PlatformRSSTermMap(String mDeliveryTerm, String mGlobalTerm) {
        this();
        this.mDeliveryTerm = mDeliveryTerm;
        this.mGlobalTerm = mGlobalTerm;
    }

    protected _PlatformRSSTermMap() {
        super();
    }

    public String getDeliveryTerm() {
        return mDeliveryTerm;
    }

    public String getGlobalTerm() {
        return mGlobalTerm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mDeliveryTerm);
        parcel.writeValue(mGlobalTerm);
    }

    public void readFromParcel(Parcel in) {
        mDeliveryTerm = (String) in.readValue(_PlatformRSSTermMap.class.getClassLoader());
        mGlobalTerm = (String) in.readValue(_PlatformRSSTermMap.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("delivery_term")) {
            mDeliveryTerm = json.optString("delivery_term");
        }
        if (!json.isNull("global_term")) {
            mGlobalTerm = json.optString("global_term");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mDeliveryTerm != null) {
            json.put("delivery_term", mDeliveryTerm);
        }
        if (mGlobalTerm != null) {
            json.put("global_term", mGlobalTerm);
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
        _PlatformRSSTermMap that = (_PlatformRSSTermMap) object;
        return Objects.equals(mDeliveryTerm, that.mDeliveryTerm)
                && Objects.equals(mGlobalTerm, that.mGlobalTerm);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDeliveryTerm, mGlobalTerm);
    }

}
