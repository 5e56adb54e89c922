package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlatformDeliveryAddress}: its fields, Parcel and JSON forms. Edit PlatformDeliveryAddress, not this file.
 */
public abstract class _PlatformDeliveryAddress implements Parcelable {

    protected String address1;
    protected String address2;

    protected _PlatformDeliveryAddress() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(address1);
        parcel.writeValue(address2);
    }

    public void readFromParcel(Parcel parcelSource) {
        address1 = (String) parcelSource.readValue(String.class.getClassLoader());
        address2 = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("address1")) {
            address1 = json.optString("address1");
        }
        if (!json.isNull("address2")) {
            address2 = json.optString("address2");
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
        return json;
    }
}
