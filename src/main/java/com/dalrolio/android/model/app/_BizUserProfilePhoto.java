package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BizUserProfilePhoto}: its fields, Parcel and JSON forms. Edit BizUserProfilePhoto, not this file.
 */
public abstract class _BizUserProfilePhoto implements Parcelable {

    protected String mImageHash;
    protected String mSquareUrl;
    protected String mStandardSizeUrl;

    protected _BizUserProfilePhoto() {
        super();
    }

    protected _BizUserProfilePhoto(String imageHash, String squareUrl, String standardSizeUrl) {
        this();
        mImageHash = imageHash;
        mSquareUrl = squareUrl;
        mStandardSizeUrl = standardSizeUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mImageHash);
        parcel.writeValue(mSquareUrl);
        parcel.writeValue(mStandardSizeUrl);
    }

    public void readFromParcel(Parcel source) {
        mImageHash = (String) source.readValue(String.class.getClassLoader());
        mSquareUrl = (String) source.readValue(String.class.getClassLoader());
        mStandardSizeUrl = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("image_hash")) {
            mImageHash = json.optString("image_hash");
        }
        if (!json.isNull("square_url")) {
            mSquareUrl = json.optString("square_url");
        }
        if (!json.isNull("standard_size_url")) {
            mStandardSizeUrl = json.optString("standard_size_url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mImageHash != null) {
            json.put("image_hash", mImageHash);
        }
        if (mSquareUrl != null) {
            json.put("square_url", mSquareUrl);
        }
        if (mStandardSizeUrl != null) {
            json.put("standard_size_url", mStandardSizeUrl);
        }
        return json;
    }
}
