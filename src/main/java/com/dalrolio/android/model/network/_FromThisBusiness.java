package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FromThisBusiness}: its fields, Parcel and JSON forms. Edit FromThisBusiness, not this file.
 */
public abstract class _FromThisBusiness implements Parcelable {

    protected BusinessRepresentative mRepresentative;
    protected String mTeaserText;
    protected boolean mIsAvailable;

    protected _FromThisBusiness() {
        super();
    }

    public BusinessRepresentative getRepresentative() {
        return mRepresentative;
    }

    public String getTeaserText() {
        return mTeaserText;
    }

    public boolean isAvailable() {
        return mIsAvailable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mRepresentative);
        parcel.writeValue(mTeaserText);
        parcel.writeInt(mIsAvailable ? 1 : 0);
    }

    public void readFromParcel(Parcel parcelSource) {
        mRepresentative = (BusinessRepresentative) parcelSource.readValue(BusinessRepresentative.class.getClassLoader());
        mTeaserText = (String) parcelSource.readValue(String.class.getClassLoader());
        mIsAvailable = parcelSource.readInt() != 0;
    }

    public void parseJson(JSONObject json) throws JSONException {
        if (!json.isNull("representative")) {
            mRepresentative = BusinessRepresentative.CREATOR.parse(json.getJSONObject("representative"));
        }
        if (!json.isNull("teaser_text")) {
            mTeaserText = json.optString("teaser_text");
        }
        mIsAvailable = json.optBoolean("is_available");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mRepresentative != null) {
            json.put("representative", mRepresentative.writeJSON());
        }
        if (mTeaserText != null) {
            json.put("teaser_text", mTeaserText);
        }
        json.put("is_available", mIsAvailable);
        return json;
    }
}
