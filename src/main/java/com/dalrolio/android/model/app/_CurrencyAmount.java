package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CurrencyAmount}: its fields, Parcel and JSON forms. Edit CurrencyAmount, not this file.
 */
public abstract class _CurrencyAmount implements Parcelable {

    protected double mValue;
    protected String mCurrencyCode;

    protected _CurrencyAmount() {
        super();
    }

    public double getValue() {
        return mValue;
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
        parcel.writeDouble(mValue);
        parcel.writeValue(mCurrencyCode);
    }

    public void readFromParcel(Parcel source) {
        mValue = source.readDouble();
        mCurrencyCode = (String) source.readValue(_CurrencyAmount.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mValue = json.optDouble("value");
        if (!json.isNull("currency_code")) {
            mCurrencyCode = json.optString("currency_code");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (!Double.isNaN(mValue)) {
            json.put("value", mValue);
        }
        if (mCurrencyCode != null) {
            json.put("currency_code", mCurrencyCode);
        }
        return json;
    }
}
