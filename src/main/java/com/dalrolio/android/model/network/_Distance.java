package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Distance}: its fields, Parcel and JSON forms. Edit Distance, not this file.
 */
public abstract class _Distance implements Parcelable {

    protected String mText;
    protected double mValue;

    protected _Distance() {
        super();
    }

    protected _Distance(String text, double value) {
        this();
        mText = text;
        mValue = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mText);
        parcel.writeDouble(mValue);
    }

    public void readFromParcel(Parcel parcelSource) {
        mText = (String) parcelSource.readValue(String.class.getClassLoader());
        mValue = parcelSource.readDouble();
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        mValue = json.optDouble("value");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mText != null) {
            json.put("text", mText);
        }
        if (!Double.isNaN(mValue)) {
            json.put("value", mValue);
        }
        return json;
    }
}
