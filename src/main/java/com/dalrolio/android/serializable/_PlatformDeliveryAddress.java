package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlatformDeliveryAddress}: its fields, Parcel and JSON forms. Edit PlatformDeliveryAddress, not this file.
 */
public abstract class _PlatformDeliveryAddress implements Parcelable {

    protected String city;
    protected String postalCode;
    protected String street;

    protected _PlatformDeliveryAddress() {
        super();
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(city);
        parcel.writeValue(postalCode);
        parcel.writeValue(street);
    }

    public void readFromParcel(Parcel in) {
        city = (String) in.readValue(_PlatformDeliveryAddress.class.getClassLoader());
        postalCode = (String) in.readValue(_PlatformDeliveryAddress.class.getClassLoader());
        street = (String) in.readValue(_PlatformDeliveryAddress.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("city")) {
            city = json.optString("city");
        }
        if (!json.isNull("postal_code")) {
            postalCode = json.optString("postal_code");
        }
        if (!json.isNull("street")) {
            street = json.optString("street");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (city != null) {
            json.put("city", city);
        }
        if (postalCode != null) {
            json.put("postal_code", postalCode);
        }
        if (street != null) {
            json.put("street", street);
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
        return Objects.equals(city, that.city)
                && Objects.equals(postalCode, that.postalCode)
                && Objects.equals(street, that.street);
    }

    @Override
    public int hashCode() {
        return Objects.hash(city, postalCode, street);
    }

}
