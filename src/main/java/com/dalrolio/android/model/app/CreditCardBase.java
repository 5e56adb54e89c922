package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CreditCard}: its fields, Parcel and JSON forms. Edit CreditCard, not this file.
 */
public abstract class CreditCardBase implements Parcelable {

    protected String mId;
    protected String mLastFourDigits;
    protected CreditCard.Type mType;
    protected String mLastFour;

    protected CreditCardBase() {
        super();
    }

    protected CreditCardBase(String id, String lastFourDigits, CreditCard.Type type) {
        this();
        mId = id;
        mLastFourDigits = lastFourDigits;
        mType = type;
    }

    public String getId() {
        return mId;
    }

    public String getLastFourDigits() {
        return mLastFourDigits;
    }

    public CreditCard.Type getType() {
        return mType;
    }

    public String getLastFour() {
        return mLastFour;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mId);
        parcel.writeValue(mLastFourDigits);
        parcel.writeSerializable(mType);
        parcel.writeValue(mLastFour);
    }

    public void readFromParcel(Parcel source) {
        mId = (String) source.readValue(String.class.getClassLoader());
        mLastFourDigits = (String) source.readValue(String.class.getClassLoader());
        mType = (CreditCard.Type) source.readSerializable();
        mLastFour = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("last_four_digits")) {
            mLastFourDigits = json.optString("last_four_digits");
        }
        if (!json.isNull("type")) {
            mType = CreditCard.Type.fromApiString(json.optString("type"));
        }
        if (!json.isNull("last_four")) {
            mLastFour = json.optString("last_four");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mId != null) {
            json.put("id", mId);
        }
        if (mLastFourDigits != null) {
            json.put("last_four_digits", mLastFourDigits);
        }
        if (mType != null) {
            json.put("type", mType.apiString);
        }
        if (mLastFour != null) {
            json.put("last_four", mLastFour);
        }
        return json;
    }
}
