package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link NearbyResult}: its fields, Parcel and JSON forms. Edit NearbyResult, not this file.
 */
public abstract class _NearbyResult implements Parcelable {

    protected String mBusiness;
    protected String mBusinessId;

    protected _NearbyResult() {
        super();
    }

    public String getBusiness() {
        return mBusiness;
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
        parcel.writeValue(mBusiness);
        parcel.writeValue(mBusinessId);
    }

    public void readFromParcel(Parcel parcelSource) {
        mBusiness = (String) parcelSource.readValue(String.class.getClassLoader());
        mBusinessId = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business")) {
            mBusiness = json.optString("business");
        }
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBusiness != null) {
            json.put("business", mBusiness);
        }
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        return json;
    }
}
