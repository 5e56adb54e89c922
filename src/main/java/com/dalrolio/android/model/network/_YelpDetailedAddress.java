package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link YelpDetailedAddress}: its fields, Parcel and JSON forms. Edit YelpDetailedAddress, not this file.
 */
public abstract class _YelpDetailedAddress implements Parcelable {

    protected String mId;
    protected String mDisplayAddress;
    protected String mCity;

    protected _YelpDetailedAddress() {
        super();
    }

    protected _YelpDetailedAddress(String id, String displayAddress, String city) {
        this();
        mId = id;
        mDisplayAddress = displayAddress;
        mCity = city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mId);
        parcel.writeValue(mDisplayAddress);
        parcel.writeValue(mCity);
    }

    public void readFromParcel(Parcel parcelSource) {
        mId = (String) parcelSource.readValue(String.class.getClassLoader());
        mDisplayAddress = (String) parcelSource.readValue(String.class.getClassLoader());
        mCity = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("display_address")) {
            mDisplayAddress = json.optString("display_address");
        }
        if (!json.isNull("city")) {
            mCity = json.optString("city");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mId != null) {
            json.put("id", mId);
        }
        if (mDisplayAddress != null) {
            json.put("display_address", mDisplayAddress);
        }
        if (mCity != null) {
            json.put("city", mCity);
        }
        return json;
    }
}
