package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link YelpGeofence}: its fields, Parcel and JSON forms. Edit YelpGeofence, not this file.
 */
public abstract class _YelpGeofence implements Parcelable {

    protected String mLatitude;
    protected String mLongitude;
    protected String mRadius;

    protected _YelpGeofence() {
        super();
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public String getRadius() {
        return mRadius;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mLatitude);
        parcel.writeValue(mLongitude);
        parcel.writeValue(mRadius);
    }

    public void readFromParcel(Parcel parcelSource) {
        mLatitude = (String) parcelSource.readValue(String.class.getClassLoader());
        mLongitude = (String) parcelSource.readValue(String.class.getClassLoader());
        mRadius = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("latitude")) {
            mLatitude = json.optString("latitude");
        }
        if (!json.isNull("longitude")) {
            mLongitude = json.optString("longitude");
        }
        if (!json.isNull("radius")) {
            mRadius = json.optString("radius");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mLatitude != null) {
            json.put("latitude", mLatitude);
        }
        if (mLongitude != null) {
            json.put("longitude", mLongitude);
        }
        if (mRadius != null) {
            json.put("radius", mRadius);
        }
        return json;
    }
}
