package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PaymentConfig}: its fields, Parcel and JSON forms. Edit PaymentConfig, not this file.
 */
public abstract class BasePaymentConfig implements Parcelable {

    protected String mMBusinessAccountId;
    protected String mBusinessAccountId;

    protected BasePaymentConfig() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mMBusinessAccountId);
        parcel.writeValue(mBusinessAccountId);
    }

    public void readFromParcel(Parcel source) {
        mMBusinessAccountId = (String) source.readValue(String.class.getClassLoader());
        mBusinessAccountId = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("m_business_account_id")) {
            mMBusinessAccountId = json.optString("m_business_account_id");
        }
        if (!json.isNull("business_account_id")) {
            mBusinessAccountId = json.optString("business_account_id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mMBusinessAccountId != null) {
            json.put("m_business_account_id", mMBusinessAccountId);
        }
        if (mBusinessAccountId != null) {
            json.put("business_account_id", mBusinessAccountId);
        }
        return json;
    }
}
