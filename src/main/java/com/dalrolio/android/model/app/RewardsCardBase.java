package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardsCreditCard}: its fields, Parcel and JSON forms. Edit RewardsCreditCard, not this file.
 */
public abstract class RewardsCardBase implements Parcelable {

    protected String mCardNumber;
    protected String mName;
    protected RewardsCreditCard.Type mPaymentMethod;
    protected boolean mPrimary;
    protected boolean primary;

    protected RewardsCardBase() {
        super();
    }

    protected RewardsCardBase(String cardNumber, String name, RewardsCreditCard.Type paymentMethod, boolean primary) {
        this();
        mCardNumber = cardNumber;
        mName = name;
        mPaymentMethod = paymentMethod;
        mPrimary = primary;
        this.primary = primary;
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
        parcel.writeSerializable(mPaymentMethod);
        parcel.writeInt(mPrimary ? 1 : 0);
        parcel.writeInt(primary ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mCardNumber = (String) source.readValue(String.class.getClassLoader());
        mName = (String) source.readValue(String.class.getClassLoader());
        mPaymentMethod = (RewardsCreditCard.Type) source.readSerializable();
        mPrimary = source.readInt() != 0;
        primary = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("card_number")) {
            mCardNumber = json.optString("card_number");
        }
        if (!json.isNull("name")) {
            mName = json.optString("name");
        }
        if (!json.isNull("payment_method")) {
            mPaymentMethod = RewardsCreditCard.Type.fromApiString(json.optString("payment_method"));
        }
        mPrimary = json.optBoolean("primary");
        primary = json.optBoolean("primary");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mCardNumber != null) {
            json.put("card_number", mCardNumber);
        }
        if (mName != null) {
            json.put("name", mName);
        }
        if (mPaymentMethod != null) {
            json.put("payment_method", mPaymentMethod.apiString);
        }
        json.put("primary", mPrimary);
        json.put("primary", primary);
        return json;
    }
}
