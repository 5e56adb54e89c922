package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlatformFilter}: its fields, Parcel and JSON forms. Edit PlatformFilter, not this file.
 */
public abstract class _PlatformFilter implements Parcelable {

    protected SearchLocation location;
    protected String value;
    protected String mDeliveryAddress;
    protected PlatformServiceType mServiceType;

    protected _PlatformFilter() {
        super();
    }

    protected _PlatformFilter(SearchLocation location, String value, String deliveryAddress) {
        this();
        this.location = location;
        this.value = value;
        mDeliveryAddress = deliveryAddress;
    }

    public SearchLocation getLocation() {
        return location;
    }

    public String getValue() {
        return value;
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
        parcel.writeValue(location);
        parcel.writeValue(value);
        parcel.writeValue(mDeliveryAddress);
        parcel.writeValue(mServiceType);
    }

    public void readFromParcel(Parcel in) {
        location = (SearchLocation) in.readValue(_PlatformFilter.class.getClassLoader());
        value = (String) in.readValue(_PlatformFilter.class.getClassLoader());
        mDeliveryAddress = (String) in.readValue(_PlatformFilter.class.getClassLoader());
        mServiceType = (PlatformServiceType) in.readValue(_PlatformFilter.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("location")) {
            location = SearchLocation.CREATOR.parse(json.getJSONObject("location"));
        }
        if (!json.isNull("value")) {
            value = json.optString("value");
        }
        if (!json.isNull("delivery_address")) {
            mDeliveryAddress = json.optString("delivery_address");
        }
        if (!json.isNull("service_type")) {
            mServiceType = PlatformServiceType.CREATOR.parse(json.getJSONObject("service_type"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (location != null) {
            json.put("location", location.writeJSON());
        }
        if (value != null) {
            json.put("value", value);
        }
        if (mDeliveryAddress != null) {
            json.put("delivery_address", mDeliveryAddress);
        }
        if (mServiceType != null) {
            json.put("service_type", mServiceType.writeJSON());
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
        _PlatformFilter that = (_PlatformFilter) object;
        return Objects.equals(location, that.location)
                && Objects.equals(value, that.value)
                && Objects.equals(mDeliveryAddress, that.mDeliveryAddress)
                && Objects.equals(mServiceType, that.mServiceType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(location, value, mDeliveryAddress, mServiceType);
    }

}
