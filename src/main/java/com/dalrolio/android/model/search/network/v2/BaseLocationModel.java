package com.dalrolio.android.model.search.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Location}: its fields, Parcel and JSON forms. Edit Location, not this file.
 */
public abstract class BaseLocationModel implements Parcelable {

    protected String mProvider;
    protected double mLatitude;
    protected double mLongitude;
    protected Double mAltitude;
    protected Double mSpeed;
    protected Double mAccuracy;
    protected Double mVerticalAccuracy;
    protected String mLocationCapturedLocalTime;

    protected BaseLocationModel() {
        super();
    }

    public String getProvider() {
        return mProvider;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public Double getAltitude() {
        return mAltitude;
    }

    public Double getSpeed() {
        return mSpeed;
    }

    public Double getAccuracy() {
        return mAccuracy;
    }

    public Double getVerticalAccuracy() {
        return mVerticalAccuracy;
    }

    public String getLocationCapturedLocalTime() {
        return mLocationCapturedLocalTime;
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
    }

    public void readFromParcel(Parcel in) {
        mProvider = (String) in.readValue(BaseLocationModel.class.getClassLoader());
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
        mAltitude = (Double) in.readValue(BaseLocationModel.class.getClassLoader());
        mSpeed = (Double) in.readValue(BaseLocationModel.class.getClassLoader());
        mAccuracy = (Double) in.readValue(BaseLocationModel.class.getClassLoader());
        mVerticalAccuracy = (Double) in.readValue(BaseLocationModel.class.getClassLoader());
        mLocationCapturedLocalTime = (String) in.readValue(BaseLocationModel.class.getClassLoader());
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
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mProvider != null) {
            json.put("provider", mProvider);
        }
        json.put("latitude", mLatitude);
        json.put("longitude", mLongitude);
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
        BaseLocationModel that = (BaseLocationModel) object;
        return Objects.equals(mProvider, that.mProvider)
                && mLatitude == that.mLatitude
                && mLongitude == that.mLongitude
                && Objects.equals(mAltitude, that.mAltitude)
                && Objects.equals(mSpeed, that.mSpeed)
                && Objects.equals(mAccuracy, that.mAccuracy)
                && Objects.equals(mVerticalAccuracy, that.mVerticalAccuracy)
                && Objects.equals(mLocationCapturedLocalTime, that.mLocationCapturedLocalTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mProvider, mLatitude, mLongitude, mAltitude, mSpeed, mAccuracy, mVerticalAccuracy, mLocationCapturedLocalTime);
    }

}
