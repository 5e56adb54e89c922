package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FulfillmentAddress}: its fields, Parcel and JSON forms. Edit FulfillmentAddress, not this file.
 */
public abstract class _FulfillmentAddress implements Parcelable {

    protected String mAddress;

    protected _FulfillmentAddress() {
        super();
    }

    public String getAddress() {
        return mAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAddress);
    }

    public void readFromParcel(Parcel source) {
        mAddress = (String) source.readValue(_FulfillmentAddress.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("address")) {
            mAddress = json.optString("address");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mAddress != null) {
            json.put("address", mAddress);
        }
        return json;
    }
}
