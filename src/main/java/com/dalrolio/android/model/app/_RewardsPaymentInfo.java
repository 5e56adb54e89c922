package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardsPaymentInfo}: its fields, Parcel and JSON forms. Edit RewardsPaymentInfo, not this file.
 */
public abstract class _RewardsPaymentInfo implements Parcelable {

    protected Money mAmount;
    protected String mSource;

    protected _RewardsPaymentInfo() {
        super();
    }

    protected _RewardsPaymentInfo(Money amount, String source) {
        this();
        mAmount = amount;
        mSource = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mAmount, 0);
        parcel.writeValue(mSource);
    }

    public void readFromParcel(Parcel source) {
        mAmount = source.readParcelable(Money.class.getClassLoader());
        mSource = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("amount")) {
            mAmount = Money.CREATOR.parse(json.getJSONObject("amount"));
        }
        if (!json.isNull("source")) {
            mSource = json.optString("source");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mAmount != null) {
            json.put("amount", mAmount.writeJSON());
        }
        if (mSource != null) {
            json.put("source", mSource);
        }
        return json;
    }
}
