package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Location}: its fields, Parcel and JSON forms. Edit Location, not this file.
 */
public abstract class LocationBase implements Parcelable {

    protected String mProvider;
    protected double mLatitude;
    protected double mLongitude;
    protected Double mAltitude;
    protected Double mSpeed;
    protected Double mAccuracy;
    protected Double mVerticalAccuracy;
    protected String mLocationCapturedLocalTime;
    protected String mId;
    protected String mCity;
    protected String mCountry;
    protected String mPostalCode;
    protected String mState;
    protected String mZip;

    protected LocationBase() {
        super();
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public Double getAccuracy() {
        return mAccuracy;
    }

    public String getId() {
        return mId;
    }

    public String getCity() {
        return mCity;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public String getState() {
        return mState;
    }

    public String getZip() {
        return mZip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mProvider);
        parcel.writeDouble(mLatitude);
        parcel.writeDouble(mLongitude);
        parcel.writeValue(mAltitude);
        parcel.writeValue(mSpeed);
        parcel.writeValue(mAccuracy);
        parcel.writeValue(mVerticalAccuracy);
        parcel.writeValue(mLocationCapturedLocalTime);
        parcel.writeValue(mId);
        parcel.writeValue(mCity);
        parcel.writeValue(mCountry);
        parcel.writeValue(mPostalCode);
        parcel.writeValue(mState);
        parcel.writeValue(mZip);
    }

    public void readFromParcel(Parcel source) {
        mProvider = (String) source.readValue(String.class.getClassLoader());
        mLatitude = source.readDouble();
        mLongitude = source.readDouble();
        mAltitude = (Double) source.readValue(Double.class.getClassLoader());
        mSpeed = (Double) source.readValue(Double.class.getClassLoader());
        mAccuracy = (Double) source.readValue(Double.class.getClassLoader());
        mVerticalAccuracy = (Double) source.readValue(Double.class.getClassLoader());
        mLocationCapturedLocalTime = (String) source.readValue(String.class.getClassLoader());
        mId = (String) source.readValue(String.class.getClassLoader());
        mCity = (String) source.readValue(String.class.getClassLoader());
        mCountry = (String) source.readValue(String.class.getClassLoader());
        mPostalCode = (String) source.readValue(String.class.getClassLoader());
        mState = (String) source.readValue(String.class.getClassLoader());
        mZip = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("provider")) {
            mProvider = json.optString("provider");
        }
        mLatitude = json.optDouble("latitude");
        mLongitude = json.optDouble("longitude");
        if (!json.isNull("altitude")) {
            mAltitude = json.optDouble("altitude");
        }
        if (!json.isNull("speed")) {
            mSpeed = json.optDouble("speed");
        }
        if (!json.isNull("accuracy")) {
            mAccuracy = json.optDouble("accuracy");
        }
        if (!json.isNull("vertical_accuracy")) {
            mVerticalAccuracy = json.optDouble("vertical_accuracy");
        }
        if (!json.isNull("location_captured_local_time")) {
            mLocationCapturedLocalTime = json.optString("location_captured_local_time");
        }
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("city")) {
            mCity = json.optString("city");
        }
        if (!json.isNull("country")) {
            mCountry = json.optString("country");
        }
        if (!json.isNull("postal_code")) {
            mPostalCode = json.optString("postal_code");
        }
        if (!json.isNull("state")) {
            mState = json.optString("state");
        }
        if (!json.isNull("zip")) {
            mZip = json.optString("zip");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mProvider != null) {
            json.put("provider", mProvider);
        }
        if (!Double.isNaN(mLatitude)) {
            json.put("latitude", mLatitude);
        }
        if (!Double.isNaN(mLongitude)) {
            json.put("longitude", mLongitude);
        }
        if (mAltitude != null) {
            json.put("altitude", mAltitude);
        }
        if (mSpeed != null) {
            json.put("speed", mSpeed);
        }
        if (mAccuracy != null) {
            json.put("accuracy", mAccuracy);
        }
        if (mVerticalAccuracy != null) {
            json.put("vertical_accuracy", mVerticalAccuracy);
        }
        if (mLocationCapturedLocalTime != null) {
            json.put("location_captured_local_time", mLocationCapturedLocalTime);
        }
        if (mId != null) {
            json.put("id", mId);
        }
        if (mCity != null) {
            json.put("city", mCity);
        }
        if (mCountry != null) {
            json.put("country", mCountry);
        }
        if (mPostalCode != null) {
            json.put("postal_code", mPostalCode);
        }
        if (mState != null) {
            json.put("state", mState);
        }
        if (mZip != null) {
            json.put("zip", mZip);
        }
        return json;
    }
}
