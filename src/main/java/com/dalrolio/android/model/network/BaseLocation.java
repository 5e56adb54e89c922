package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Location}: its fields, Parcel and JSON forms. Edit Location, not this file.
 */
public abstract class BaseLocation implements Parcelable {

    protected String id;
    protected String mAddressLine1;
    protected String mAddressLine2;
    protected String mCity;
    protected String mCountry;
    protected double mLatitude;
    protected double mLongitude;
    protected String mPostalCode;
    protected String mState;
    protected String mZip;

    protected BaseLocation() {
        super();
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

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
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

    public String getId() {
        return id;
    }

    public LatLng getLatLng() {
        return new LatLng(mLatitude, mLongitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(id);
        parcel.writeValue(mAddressLine1);
        parcel.writeValue(mAddressLine2);
        parcel.writeValue(mCity);
        parcel.writeValue(mCountry);
        parcel.writeDouble(mLatitude);
        parcel.writeDouble(mLongitude);
        parcel.writeValue(mPostalCode);
        parcel.writeValue(mState);
        parcel.writeValue(mZip);
    }

    public void readFromParcel(Parcel in) {
        id = (String) in.readValue(BaseLocation.class.getClassLoader());
        mAddressLine1 = (String) in.readValue(BaseLocation.class.getClassLoader());
        mAddressLine2 = (String) in.readValue(BaseLocation.class.getClassLoader());
        mCity = (String) in.readValue(BaseLocation.class.getClassLoader());
        mCountry = (String) in.readValue(BaseLocation.class.getClassLoader());
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
        mPostalCode = (String) in.readValue(BaseLocation.class.getClassLoader());
        mState = (String) in.readValue(BaseLocation.class.getClassLoader());
        mZip = (String) in.readValue(BaseLocation.class.getClassLoader());
    }

    public void parseJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            id = json.optString("id");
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
        mLatitude = json.optDouble("latitude");
        mLongitude = json.optDouble("longitude");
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
        if (id != null) {
            json.put("id", id);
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
        if (!Double.isNaN(mLatitude)) {
            json.put("latitude", mLatitude);
        }
        if (!Double.isNaN(mLongitude)) {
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
        BaseLocation that = (BaseLocation) object;
        return Objects.equals(id, that.id)
                && Objects.equals(mAddressLine1, that.mAddressLine1)
                && Objects.equals(mAddressLine2, that.mAddressLine2)
                && Objects.equals(mCity, that.mCity)
                && Objects.equals(mCountry, that.mCountry)
                && Double.compare(mLatitude, that.mLatitude) == 0
                && Double.compare(mLongitude, that.mLongitude) == 0
                && Objects.equals(mPostalCode, that.mPostalCode)
                && Objects.equals(mState, that.mState)
                && Objects.equals(mZip, that.mZip);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, mAddressLine1, mAddressLine2, mCity, mCountry, mLatitude, mLongitude, mPostalCode, mState, mZip);
    }

}
