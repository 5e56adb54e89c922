package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link AddressLocation}: its fields, Parcel and JSON forms. Edit AddressLocation, not this file.
 */
public abstract class _AddressLocation implements Parcelable {

    protected double mLatitude;
    protected double mLongitude;

    protected _AddressLocation() {
        super();
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(mLatitude);
        parcel.writeDouble(mLongitude);
    }

    public void readFromParcel(Parcel in) {
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mLatitude = json.optDouble("latitude");
        mLongitude = json.optDouble("longitude");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (!Double.isNaN(mLatitude)) {
            json.put("latitude", mLatitude);
        }
        if (!Double.isNaN(mLongitude)) {
            json.put("longitude", mLongitude);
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
        _AddressLocation that = (_AddressLocation) object;
        return Double.compare(mLatitude, that.mLatitude) == 0 && Double.compare(mLongitude, that.mLongitude) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mLatitude, mLongitude);
    }

}
