package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Location}: its fields, Parcel and JSON forms. Edit Location, not this file.
 */
public abstract class BaseLocation implements Parcelable {

    protected String mId;
    protected LatLng mLatLng;
    protected String mAccuracy;
    protected String mAddressLine1;
    protected String mAddressLine2;
    protected String mCity;
    protected String mCountry;
    protected String mLatitude;
    protected String mLongitude;
    protected String mPostalCode;
    protected String mState;
    protected String mZip;
    protected String mProvider;
    protected Double mAltitude;
    protected Double mSpeed;
    protected Double mVerticalAccuracy;
    protected String mLocationCapturedLocalTime;

    protected BaseLocation() {
        super();
    }

    public String getId() {
        return mId;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public String getAccuracy() {
        return mAccuracy;
    }

    public String getAddressLine1() {
        return mAddressLine1;
    }

    public String getAddressLine2() {
        return mAddressLine2;
    }

    public String getCity() {
        return mCity;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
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
        parcel.writeValue(mId);
        parcel.writeValue(mLatLng);
        parcel.writeValue(mAccuracy);
        parcel.writeValue(mAddressLine1);
        parcel.writeValue(mAddressLine2);
        parcel.writeValue(mCity);
        parcel.writeValue(mCountry);
        parcel.writeValue(mLatitude);
        parcel.writeValue(mLongitude);
        parcel.writeValue(mPostalCode);
        parcel.writeValue(mState);
        parcel.writeValue(mZip);
        parcel.writeValue(mProvider);
        parcel.writeValue(mAltitude);
        parcel.writeValue(mSpeed);
        parcel.writeValue(mVerticalAccuracy);
        parcel.writeValue(mLocationCapturedLocalTime);
    }

    public void readFromParcel(Parcel parcelSource) {
        mId = (String) parcelSource.readValue(String.class.getClassLoader());
        mLatLng = (LatLng) parcelSource.readValue(LatLng.class.getClassLoader());
        mAccuracy = (String) parcelSource.readValue(String.class.getClassLoader());
        mAddressLine1 = (String) parcelSource.readValue(String.class.getClassLoader());
        mAddressLine2 = (String) parcelSource.readValue(String.class.getClassLoader());
        mCity = (String) parcelSource.readValue(String.class.getClassLoader());
        mCountry = (String) parcelSource.readValue(String.class.getClassLoader());
        mLatitude = (String) parcelSource.readValue(String.class.getClassLoader());
        mLongitude = (String) parcelSource.readValue(String.class.getClassLoader());
        mPostalCode = (String) parcelSource.readValue(String.class.getClassLoader());
        mState = (String) parcelSource.readValue(String.class.getClassLoader());
        mZip = (String) parcelSource.readValue(String.class.getClassLoader());
        mProvider = (String) parcelSource.readValue(String.class.getClassLoader());
        mAltitude = (Double) parcelSource.readValue(Double.class.getClassLoader());
        mSpeed = (Double) parcelSource.readValue(Double.class.getClassLoader());
        mVerticalAccuracy = (Double) parcelSource.readValue(Double.class.getClassLoader());
        mLocationCapturedLocalTime = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void parseJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("accuracy")) {
            mAccuracy = json.optString("accuracy");
        }
        if (!json.isNull("address_line_1")) {
            mAddressLine1 = json.optString("address_line_1");
        }
        if (!json.isNull("address_line_2")) {
            mAddressLine2 = json.optString("address_line_2");
        }
        if (!json.isNull("city")) {
            mCity = json.optString("city");
        }
        if (!json.isNull("country")) {
            mCountry = json.optString("country");
        }
        if (!json.isNull("latitude")) {
            mLatitude = json.optString("latitude");
        }
        if (!json.isNull("longitude")) {
            mLongitude = json.optString("longitude");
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
        if (!json.isNull("provider")) {
            mProvider = json.optString("provider");
        }
        if (!json.isNull("altitude")) {
            mAltitude = json.optDouble("altitude");
        }
        if (!json.isNull("speed")) {
            mSpeed = json.optDouble("speed");
        }
        if (!json.isNull("vertical_accuracy")) {
            mVerticalAccuracy = json.optDouble("vertical_accuracy");
        }
        if (!json.isNull("location_captured_local_time")) {
            mLocationCapturedLocalTime = json.optString("location_captured_local_time");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mId != null) {
            json.put("id", mId);
        }
        if (mAccuracy != null) {
            json.put("accuracy", mAccuracy);
        }
        if (mAddressLine1 != null) {
            json.put("address_line_1", mAddressLine1);
        }
        if (mAddressLine2 != null) {
            json.put("address_line_2", mAddressLine2);
        }
        if (mCity != null) {
            json.put("city", mCity);
        }
        if (mCountry != null) {
            json.put("country", mCountry);
        }
        if (mLatitude != null) {
            json.put("latitude", mLatitude);
        }
        if (mLongitude != null) {
            json.put("longitude", mLongitude);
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
        if (mProvider != null) {
            json.put("provider", mProvider);
        }
        if (mAltitude != null) {
            json.put("altitude", mAltitude);
        }
        if (mSpeed != null) {
            json.put("speed", mSpeed);
        }
        if (mVerticalAccuracy != null) {
            json.put("vertical_accuracy", mVerticalAccuracy);
        }
        if (mLocationCapturedLocalTime != null) {
            json.put("location_captured_local_time", mLocationCapturedLocalTime);
        }
        return json;
    }
}
