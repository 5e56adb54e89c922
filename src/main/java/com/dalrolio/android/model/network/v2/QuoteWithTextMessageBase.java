package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link QuoteWithTextMessage}: its fields, Parcel and JSON forms. Edit QuoteWithTextMessage, not this file.
 */
public abstract class QuoteWithTextMessageBase implements Parcelable {

    protected String mText;
    protected String mTerms;
    protected int mMin;
    protected int mMax;
    protected int mEstimate;

    protected QuoteWithTextMessageBase() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mText);
        parcel.writeValue(mTerms);
        parcel.writeInt(mMin);
        parcel.writeInt(mMax);
        parcel.writeInt(mEstimate);
    }

    public void readFromParcel(Parcel source) {
        mText = (String) source.readValue(String.class.getClassLoader());
        mTerms = (String) source.readValue(String.class.getClassLoader());
        mMin = source.readInt();
        mMax = source.readInt();
        mEstimate = source.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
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
