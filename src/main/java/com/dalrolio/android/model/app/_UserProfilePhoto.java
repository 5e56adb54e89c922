package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserProfilePhoto}: its fields, Parcel and JSON forms. Edit UserProfilePhoto, not this file.
 */
public abstract class _UserProfilePhoto implements Parcelable {

    protected String mBizUrl;
    protected String mBizName;
    protected String mPhotoUrl;

    protected _UserProfilePhoto() {
        super();
    }

    protected _UserProfilePhoto(String bizUrl, String bizName, String photoUrl) {
        this();
        mBizUrl = bizUrl;
        mBizName = bizName;
        mPhotoUrl = photoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBizUrl);
        parcel.writeValue(mBizName);
        parcel.writeValue(mPhotoUrl);
    }

    public void readFromParcel(Parcel source) {
        mBizUrl = (String) source.readValue(String.class.getClassLoader());
        mBizName = (String) source.readValue(String.class.getClassLoader());
        mPhotoUrl = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("biz_url")) {
            mBizUrl = json.optString("biz_url");
        }
        if (!json.isNull("biz_name")) {
            mBizName = json.optString("biz_name");
        }
        if (!json.isNull("photo_url")) {
            mPhotoUrl = json.optString("photo_url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBizUrl != null) {
            json.put("biz_url", mBizUrl);
        }
        if (mBizName != null) {
            json.put("biz_name", mBizName);
        }
        if (mPhotoUrl != null) {
            json.put("photo_url", mPhotoUrl);
        }
        return json;
    }
}
