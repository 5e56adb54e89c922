package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessPhoto}: its fields, Parcel and JSON forms. Edit BusinessPhoto, not this file.
 */
public abstract class _BusinessPhoto implements Parcelable {

    protected String mImageHash;
    protected String mSquareUrl;
    protected String mLangCode;

    protected _BusinessPhoto() {
        super();
    }

    protected _BusinessPhoto(String imageHash, String squareUrl, String langCode) {
        this();
        mImageHash = imageHash;
        mSquareUrl = squareUrl;
        mLangCode = langCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mImageHash);
        parcel.writeValue(mSquareUrl);
        parcel.writeValue(mLangCode);
    }

    public void readFromParcel(Parcel source) {
        mImageHash = (String) source.readValue(String.class.getClassLoader());
        mSquareUrl = (String) source.readValue(String.class.getClassLoader());
        mLangCode = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("image_hash")) {
            mImageHash = json.optString("image_hash");
        }
        if (!json.isNull("square_url")) {
            mSquareUrl = json.optString("square_url");
        }
        if (!json.isNull("lang_code")) {
            mLangCode = json.optString("lang_code");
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
        if (mLangCode != null) {
            json.put("lang_code", mLangCode);
        }
        return json;
    }
}
