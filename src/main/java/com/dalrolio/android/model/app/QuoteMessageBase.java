package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link QuoteWithTextMessage}: its fields, Parcel and JSON forms. Edit QuoteWithTextMessage, not this file.
 */
public abstract class QuoteMessageBase implements Parcelable {

    protected QuoteWithTextMessage.PaymentFrequency mFrequency;
    protected QuoteWithTextMessage.QuoteType mType;
    protected String mText;
    protected String mTerms;
    protected int mMin;
    protected int mMax;
    protected int mEstimate;

    protected QuoteMessageBase() {
        super();
    }

    protected QuoteMessageBase(QuoteWithTextMessage.PaymentFrequency frequency, QuoteWithTextMessage.QuoteType type, String text, String terms, int min, int max, int estimate) {
        this();
        mFrequency = frequency;
        mType = type;
        mText = text;
        mTerms = terms;
        mMin = min;
        mMax = max;
        mEstimate = estimate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mFrequency);
        parcel.writeSerializable(mType);
        parcel.writeValue(mText);
        parcel.writeValue(mTerms);
        parcel.writeInt(mMin);
        parcel.writeInt(mMax);
        parcel.writeInt(mEstimate);
    }

    public void readFromParcel(Parcel source) {
        mFrequency = (QuoteWithTextMessage.PaymentFrequency) source.readSerializable();
        mType = (QuoteWithTextMessage.QuoteType) source.readSerializable();
        mText = (String) source.readValue(String.class.getClassLoader());
        mTerms = (String) source.readValue(String.class.getClassLoader());
        mMin = source.readInt();
        mMax = source.readInt();
        mEstimate = source.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("frequency")) {
            mFrequency = QuoteWithTextMessage.PaymentFrequency.fromApiString(json.optString("frequency"));
        }
        if (!json.isNull("type")) {
            mType = QuoteWithTextMessage.QuoteType.fromApiString(json.optString("type"));
        }
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("terms")) {
            mTerms = json.optString("terms");
        }
        mMin = json.optInt("min");
        mMax = json.optInt("max");
        mEstimate = json.optInt("estimate");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mFrequency != null) {
            json.put("frequency", mFrequency.apiString);
        }
        if (mType != null) {
            json.put("type", mType.apiString);
        }
        if (mText != null) {
            json.put("text", mText);
        }
        if (mTerms != null) {
            json.put("terms", mTerms);
        }
        json.put("min", mMin);
        json.put("max", mMax);
        json.put("estimate", mEstimate);
        return json;
    }
}
