package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link DisplayGenericSearchFilterParameters}: its fields, Parcel and JSON forms. Edit DisplayGenericSearchFilterParameters, not this file.
 */
public abstract class _DisplayGenericSearchFilterParameters implements Parcelable {

    protected String mText;
    protected String mValues;
    protected boolean mIsEnabled;
    protected String primaryRgb;
    protected String secondaryRgb;

    protected _DisplayGenericSearchFilterParameters() {
        super();
    }

    public String getText() {
        return mText;
    }

    public String getValues() {
        return mValues;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mText);
        parcel.writeValue(mValues);
        parcel.writeInt(mIsEnabled ? 1 : 0);
        parcel.writeValue(primaryRgb);
        parcel.writeValue(secondaryRgb);
    }

    public void readFromParcel(Parcel parcelSource) {
        mText = (String) parcelSource.readValue(String.class.getClassLoader());
        mValues = (String) parcelSource.readValue(String.class.getClassLoader());
        mIsEnabled = parcelSource.readInt() != 0;
        primaryRgb = (String) parcelSource.readValue(String.class.getClassLoader());
        secondaryRgb = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("values")) {
            mValues = json.optString("values");
        }
        mIsEnabled = json.optBoolean("is_enabled");
        if (!json.isNull("primary_rgb")) {
            primaryRgb = json.optString("primary_rgb");
        }
        if (!json.isNull("secondary_rgb")) {
            secondaryRgb = json.optString("secondary_rgb");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mText != null) {
            json.put("text", mText);
        }
        if (mValues != null) {
            json.put("values", mValues);
        }
        json.put("is_enabled", mIsEnabled);
        if (primaryRgb != null) {
            json.put("primary_rgb", primaryRgb);
        }
        if (secondaryRgb != null) {
            json.put("secondary_rgb", secondaryRgb);
        }
        return json;
    }
}
