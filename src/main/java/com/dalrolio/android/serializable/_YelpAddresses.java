package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link YelpAddresses}: its fields, Parcel and JSON forms. Edit YelpAddresses, not this file.
 */
public abstract class _YelpAddresses implements Parcelable {

    protected YelpAddress mPrimaryAddress;
    protected YelpAddress mSecondaryAddress;

    protected _YelpAddresses(YelpAddress mPrimaryAddress, YelpAddress mSecondaryAddress) {
        this();
        this.mPrimaryAddress = mPrimaryAddress;
        this.mSecondaryAddress = mSecondaryAddress;
    }

    protected _YelpAddresses() {
        super();
    }

    public YelpAddress getPrimaryAddress() {
        return mPrimaryAddress;
    }

    public YelpAddress getSecondaryAddress() {
        return mSecondaryAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mPrimaryAddress);
        parcel.writeValue(mSecondaryAddress);
    }

    public void readFromParcel(Parcel in) {
        mPrimaryAddress = (YelpAddress) in.readValue(_YelpAddresses.class.getClassLoader());
        mSecondaryAddress = (YelpAddress) in.readValue(_YelpAddresses.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("primary_address")) {
            mPrimaryAddress = YelpAddress.CREATOR.parse(json.getJSONObject("primary_address"));
        }
        if (!json.isNull("secondary_address")) {
            mSecondaryAddress = YelpAddress.CREATOR.parse(json.getJSONObject("secondary_address"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mPrimaryAddress != null) {
            json.put("primary_address", mPrimaryAddress.writeJSON());
        }
        if (mSecondaryAddress != null) {
            json.put("secondary_address", mSecondaryAddress.writeJSON());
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
        _YelpAddresses that = (_YelpAddresses) object;
        return Objects.equals(mPrimaryAddress, that.mPrimaryAddress)
                && Objects.equals(mSecondaryAddress, that.mSecondaryAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mPrimaryAddress, mSecondaryAddress);
    }

}
