package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Money}: its fields, Parcel and JSON forms. Edit Money, not this file.
 */
public abstract class _Money implements Parcelable {

    protected String mProviderId;
    protected String mNonCurrencyFormattedAmount;
    protected String mCurrencyCode;
    protected String mAmount;

    protected _Money() {
        super();
    }

    protected _Money(String providerId, String nonCurrencyFormattedAmount, String currencyCode) {
        this();
        mProviderId = providerId;
        mNonCurrencyFormattedAmount = nonCurrencyFormattedAmount;
        mCurrencyCode = currencyCode;
    }

    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    public String getAmount() {
        return mAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mProviderId);
        parcel.writeValue(mNonCurrencyFormattedAmount);
        parcel.writeValue(mCurrencyCode);
        parcel.writeValue(mAmount);
    }

    public void populateFromParcel(Parcel source) {
        mProviderId = (String) source.readValue(String.class.getClassLoader());
        mNonCurrencyFormattedAmount = (String) source.readValue(String.class.getClassLoader());
        mCurrencyCode = (String) source.readValue(String.class.getClassLoader());
        mAmount = (String) source.readValue(String.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("provider_id")) {
            mProviderId = json.optString("provider_id");
        }
        if (!json.isNull("non_currency_formatted_amount")) {
            mNonCurrencyFormattedAmount = json.optString("non_currency_formatted_amount");
        }
        if (!json.isNull("currency_code")) {
            mCurrencyCode = json.optString("currency_code");
        }
        if (!json.isNull("amount")) {
            mAmount = json.optString("amount");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mProviderId != null) {
            json.put("provider_id", mProviderId);
        }
        if (mNonCurrencyFormattedAmount != null) {
            json.put("non_currency_formatted_amount", mNonCurrencyFormattedAmount);
        }
        if (mCurrencyCode != null) {
            json.put("currency_code", mCurrencyCode);
        }
        if (mAmount != null) {
            json.put("amount", mAmount);
        }
        return json;
    }
}
