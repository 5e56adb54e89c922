package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlatformDisambiguatedAddress}: its fields, Parcel and JSON forms. Edit PlatformDisambiguatedAddress, not this file.
 */
public abstract class _PlatformDisambiguatedAddress implements Parcelable {

    protected String addressText;

    protected _PlatformDisambiguatedAddress() {
        super();
    }

    public String getAddressString() {
        return addressText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(addressText);
    }

    public void readFromParcel(Parcel in) {
        addressText = (String) in.readValue(_PlatformDisambiguatedAddress.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("address_text")) {
            addressText = json.optString("address_text");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (addressText != null) {
            json.put("address_text", addressText);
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
        _PlatformDisambiguatedAddress that = (_PlatformDisambiguatedAddress) object;
        return Objects.equals(addressText, that.addressText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(addressText);
    }

}
