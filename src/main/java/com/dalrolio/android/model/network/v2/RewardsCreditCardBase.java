package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardsCreditCard}: its fields, Parcel and JSON forms. Edit RewardsCreditCard, not this file.
 */
public abstract class RewardsCreditCardBase implements Parcelable {

    protected String mCardNumber;
    protected String mName;
    protected boolean mPrimary;

    protected RewardsCreditCardBase() {
        super();
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mCardNumber);
        parcel.writeValue(mName);
        parcel.writeInt(mPrimary ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mCardNumber = (String) source.readValue(String.class.getClassLoader());
        mName = (String) source.readValue(String.class.getClassLoader());
        mPrimary = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("card_number")) {
            mCardNumber = json.optString("card_number");
        }
        if (!json.isNull("name")) {
            mName = json.optString("name");
        }
        mPrimary = json.optBoolean("primary");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mCardNumber != null) {
            json.put("card_number", mCardNumber);
        }
        if (mName != null) {
            json.put("name", mName);
        }
        json.put("primary", mPrimary);
        return json;
    }
}
