package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlatformDisambiguatedAddress}: its fields, Parcel and JSON forms. Edit PlatformDisambiguatedAddress, not this file.
 */
public abstract class DisambiguatedAddressBase implements Parcelable {

    protected AddressLocation mLocation;
    protected String formattedAddress;
    protected String mAddress;
    protected String addressId;
    protected String mId;

    protected DisambiguatedAddressBase() {
        super();
    }

    public AddressLocation getLocation() {
        return mLocation;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getId() {
        return mId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mLocation);
        parcel.writeValue(formattedAddress);
        parcel.writeValue(mAddress);
        parcel.writeValue(addressId);
        parcel.writeValue(mId);
    }

    public void readFromParcel(Parcel parcelSource) {
        mLocation = (AddressLocation) parcelSource.readValue(AddressLocation.class.getClassLoader());
        formattedAddress = (String) parcelSource.readValue(String.class.getClassLoader());
        mAddress = (String) parcelSource.readValue(String.class.getClassLoader());
        addressId = (String) parcelSource.readValue(String.class.getClassLoader());
        mId = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("location")) {
            mLocation = AddressLocation.CREATOR.parse(json.getJSONObject("location"));
        }
        if (!json.isNull("formatted_address")) {
            formattedAddress = json.optString("formatted_address");
        }
        if (!json.isNull("address")) {
            mAddress = json.optString("address");
        }
        if (!json.isNull("address_id")) {
            addressId = json.optString("address_id");
        }
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mLocation != null) {
            json.put("location", mLocation.writeJSON());
        }
        if (formattedAddress != null) {
            json.put("formatted_address", formattedAddress);
        }
        if (mAddress != null) {
            json.put("address", mAddress);
        }
        if (addressId != null) {
            json.put("address_id", addressId);
        }
        if (mId != null) {
            json.put("id", mId);
        }
        return json;
    }
}
