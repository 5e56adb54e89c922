package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CouponReferral}: its fields, Parcel and JSON forms. Edit CouponReferral, not this file.
 */
public abstract class _CouponReferral implements Parcelable {

    protected double mAmount;
    protected String mCode;

    protected _CouponReferral() {
        super();
    }

    public double getAmount() {
        return mAmount;
    }

    public String getCode() {
        return mCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(mAmount);
        parcel.writeValue(mCode);
    }

    public void readFromParcel(Parcel parcelSource) {
        mAmount = parcelSource.readDouble();
        mCode = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mAmount = json.optDouble("amount");
        if (!json.isNull("code")) {
            mCode = json.optString("code");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (!Double.isNaN(mAmount)) {
            json.put("amount", mAmount);
        }
        if (mCode != null) {
            json.put("code", mCode);
        }
        return json;
    }
}
