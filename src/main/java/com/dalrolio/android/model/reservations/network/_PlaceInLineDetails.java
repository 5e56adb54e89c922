package com.dalrolio.android.model.reservations.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlaceInLineDetails}: its fields, Parcel and JSON forms. Edit PlaceInLineDetails, not this file.
 */
public abstract class _PlaceInLineDetails implements Parcelable {

    protected String mBusinessId;

    protected _PlaceInLineDetails() {
        super();
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusinessId);
    }

    public void readFromParcel(Parcel source) {
        mBusinessId = (String) source.readValue(_PlaceInLineDetails.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        return json;
    }
}
