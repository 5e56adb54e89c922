package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardsAmount}: its fields, Parcel and JSON forms. Edit RewardsAmount, not this file.
 */
public abstract class _RewardsAmount implements Parcelable {

    protected int mAmount;
    protected String mCurrencyCode;

    protected _RewardsAmount() {
        super();
    }

    public int getAmount() {
        return mAmount;
    }

    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mAmount);
        parcel.writeValue(mCurrencyCode);
    }

    public void readFromParcel(Parcel source) {
        mAmount = source.readInt();
        mCurrencyCode = (String) source.readValue(_RewardsAmount.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mAmount = json.optInt("amount");
        if (!json.isNull("currency_code")) {
            mCurrencyCode = json.optString("currency_code");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("amount", mAmount);
        if (mCurrencyCode != null) {
            json.put("currency_code", mCurrencyCode);
        }
        return json;
    }
}
