package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CreditCard}: its fields, Parcel and JSON forms. Edit CreditCard, not this file.
 */
public abstract class CreditCardBase implements Parcelable {

    protected String mId;
    protected String mLastFour;
    protected CreditCard.Type mType;
    protected String mLastFourDigits;

    protected CreditCardBase() {
        super();
    }

    public String getId() {
        return mId;
    }

    public String getLastFour() {
        return mLastFour;
    }

    public CreditCard.Type getType() {
        return mType;
    }

    public String getLastFourDigits() {
        return mLastFourDigits;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mId);
        parcel.writeValue(mLastFour);
        parcel.writeSerializable(mType);
        parcel.writeValue(mLastFourDigits);
    }

    public void readFromParcel(Parcel source) {
        mId = (String) source.readValue(String.class.getClassLoader());
        mLastFour = (String) source.readValue(String.class.getClassLoader());
        mType = (CreditCard.Type) source.readSerializable();
        mLastFourDigits = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("last_four")) {
            mLastFour = json.optString("last_four");
        }
        if (!json.isNull("type")) {
            mType = CreditCard.Type.fromApiString(json.optString("type"));
        }
        if (!json.isNull("last_four_digits")) {
            mLastFourDigits = json.optString("last_four_digits");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mId != null) {
            json.put("id", mId);
        }
        if (mLastFour != null) {
            json.put("last_four", mLastFour);
        }
        if (mType != null) {
            json.put("type", mType.apiString);
        }
        if (mLastFourDigits != null) {
            json.put("last_four_digits", mLastFourDigits);
        }
        return json;
    }
}
