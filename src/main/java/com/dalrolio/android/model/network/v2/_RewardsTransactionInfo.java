package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardsTransactionInfo}: its fields, Parcel and JSON forms. Edit RewardsTransactionInfo, not this file.
 */
public abstract class _RewardsTransactionInfo implements Parcelable {

    protected String mDescription;
    protected Money mAmount;
    protected String mBrand;

    protected _RewardsTransactionInfo() {
        super();
    }

    public String getDescription() {
        return mDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mDescription);
        parcel.writeParcelable(mAmount, 0);
        parcel.writeValue(mBrand);
    }

    public void readFromParcel(Parcel source) {
        mDescription = (String) source.readValue(String.class.getClassLoader());
        mAmount = source.readParcelable(Money.class.getClassLoader());
        mBrand = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("description")) {
            mDescription = json.optString("description");
        }
        if (!json.isNull("amount")) {
            mAmount = Money.CREATOR.parse(json.getJSONObject("amount"));
        }
        if (!json.isNull("brand")) {
            mBrand = json.optString("brand");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mDescription != null) {
            json.put("description", mDescription);
        }
        if (mAmount != null) {
            json.put("amount", mAmount.writeJSON());
        }
        if (mBrand != null) {
            json.put("brand", mBrand);
        }
        return json;
    }
}
