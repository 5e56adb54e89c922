package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MapSpan}: its fields, Parcel and JSON forms. Edit MapSpan, not this file.
 */
public abstract class _MapSpan implements Parcelable {

    protected double mLat;
    protected double mLon;
    protected double mLatDelta;
    protected double mLonDelta;

    protected _MapSpan() {
        super();
    }

    public double getLat() {
        return mLat;
    }

    public double getLon() {
        return mLon;
    }

    public double getLatDelta() {
        return mLatDelta;
    }

    public double getLonDelta() {
        return mLonDelta;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(mLat);
        parcel.writeDouble(mLon);
        parcel.writeDouble(mLatDelta);
        parcel.writeDouble(mLonDelta);
    }

    public void readFromParcel(Parcel in) {
        mLat = in.readDouble();
        mLon = in.readDouble();
        mLatDelta = in.readDouble();
        mLonDelta = in.readDouble();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mLat = json.optDouble("latitude");
        mLon = json.optDouble("longitude");
        mLatDelta = json.optDouble("latitude_delta");
        mLonDelta = json.optDouble("longitude_delta");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (!Double.isNaN(mLat)) {
            json.put("latitude", mLat);
        }
        if (!Double.isNaN(mLon)) {
            json.put("longitude", mLon);
        }
        if (!Double.isNaN(mLatDelta)) {
            json.put("latitude_delta", mLatDelta);
        }
        if (!Double.isNaN(mLonDelta)) {
            json.put("longitude_delta", mLonDelta);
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
        _MapSpan that = (_MapSpan) object;
        return Objects.equals(mLat, that.mLat)
                && Objects.equals(mLon, that.mLon)
                && Objects.equals(mLatDelta, that.mLatDelta)
                && Objects.equals(mLonDelta, that.mLonDelta);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mLat, mLon, mLatDelta, mLonDelta);
    }
}
