package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BasicBizUserInfo}: its fields, Parcel and JSON forms. Edit BasicBizUserInfo, not this file.
 */
public abstract class _BasicBizUserInfo implements Parcelable {

    protected BizUserProfilePhoto mProfilePhoto;
    protected String mPhotoId;
    protected BizUserProfilePhoto mPhoto;
    protected String mPosition;
    protected String mUserId;

    protected _BasicBizUserInfo() {
        super();
    }

    public String getPhotoId() {
        return mPhotoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mProfilePhoto, 0);
        parcel.writeValue(mPhotoId);
        parcel.writeParcelable(mPhoto, 0);
        parcel.writeValue(mPosition);
        parcel.writeValue(mUserId);
    }

    public void readFromParcel(Parcel source) {
        mProfilePhoto = source.readParcelable(BizUserProfilePhoto.class.getClassLoader());
        mPhotoId = (String) source.readValue(String.class.getClassLoader());
        mPhoto = source.readParcelable(BizUserProfilePhoto.class.getClassLoader());
        mPosition = (String) source.readValue(String.class.getClassLoader());
        mUserId = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("profile_photo")) {
            mProfilePhoto = BizUserProfilePhoto.CREATOR.parse(json.getJSONObject("profile_photo"));
        }
        if (!json.isNull("photo_id")) {
            mPhotoId = json.optString("photo_id");
        }
        if (!json.isNull("photo")) {
            mPhoto = BizUserProfilePhoto.CREATOR.parse(json.getJSONObject("photo"));
        }
        if (!json.isNull("position")) {
            mPosition = json.optString("position");
        }
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mProfilePhoto != null) {
            json.put("profile_photo", mProfilePhoto.writeJSON());
        }
        if (mPhotoId != null) {
            json.put("photo_id", mPhotoId);
        }
        if (mPhoto != null) {
            json.put("photo", mPhoto.writeJSON());
        }
        if (mPosition != null) {
            json.put("position", mPosition);
        }
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        return json;
    }
}
