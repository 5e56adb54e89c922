package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlatformDeliveryAddress}: its fields, Parcel and JSON forms. Edit PlatformDeliveryAddress, not this file.
 */
public abstract class _PlatformDeliveryAddress implements Parcelable {

    protected String address1;
    protected String address2;
    protected String addressFull;

    protected _PlatformDeliveryAddress() {
        super();
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddressFull() {
        return addressFull;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(address1);
        parcel.writeValue(address2);
        parcel.writeValue(addressFull);
    }

    public void readFromParcel(Parcel in) {
        address1 = (String) in.readValue(_PlatformDeliveryAddress.class.getClassLoader());
        address2 = (String) in.readValue(_PlatformDeliveryAddress.class.getClassLoader());
        addressFull = (String) in.readValue(_PlatformDeliveryAddress.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("address1")) {
            address1 = json.optString("address1");
        }
        if (!json.isNull("address2")) {
            address2 = json.optString("address2");
        }
        if (!json.isNull("address_full")) {
            addressFull = json.optString("address_full");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (address1 != null) {
            json.put("address1", address1);
        }
        if (address2 != null) {
            json.put("address2", address2);
        }
        if (addressFull != null) {
            json.put("address_full", addressFull);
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
        _PlatformDeliveryAddress that = (_PlatformDeliveryAddress) object;
        return Objects.equals(address1, that.address1)
                && Objects.equals(address2, that.address2)
                && Objects.equals(addressFull, that.addressFull);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address1, address2, addressFull);
    }

}
