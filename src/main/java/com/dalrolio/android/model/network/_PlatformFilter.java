package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlatformFilter}: its fields, Parcel and JSON forms. Edit PlatformFilter, not this file.
 */
public abstract class _PlatformFilter implements Parcelable {

    protected String mValue;
    protected String mDeliveryAddress;
    protected PlatformServiceType mServiceType;
    protected SearchLocation location;
    protected String value;

    protected _PlatformFilter() {
        super();
    }

    public String getValue() {
        return mValue;
    }

    public String getDeliveryAddress() {
        return mDeliveryAddress;
    }

    public PlatformServiceType getServiceType() {
        return mServiceType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mValue);
        parcel.writeValue(mDeliveryAddress);
        parcel.writeValue(mServiceType);
        parcel.writeValue(location);
        parcel.writeValue(value);
    }

    public void readFromParcel(Parcel parcelSource) {
        mValue = (String) parcelSource.readValue(String.class.getClassLoader());
        mDeliveryAddress = (String) parcelSource.readValue(String.class.getClassLoader());
        mServiceType = (PlatformServiceType) parcelSource.readValue(PlatformServiceType.class.getClassLoader());
        location = (SearchLocation) parcelSource.readValue(SearchLocation.class.getClassLoader());
        value = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("value")) {
            mValue = json.optString("value");
        }
        if (!json.isNull("delivery_address")) {
            mDeliveryAddress = json.optString("delivery_address");
        }
        if (!json.isNull("value")) {
            value = json.optString("value");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mValue != null) {
            json.put("value", mValue);
        }
        if (mDeliveryAddress != null) {
            json.put("delivery_address", mDeliveryAddress);
        }
        if (value != null) {
            json.put("value", value);
        }
        return json;
    }
}
