package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BasicBizUserInfo}: its fields, Parcel and JSON forms. Edit BasicBizUserInfo, not this file.
 */
public abstract class _BasicBizUserInfo implements Parcelable {

    protected BizUserProfilePhoto mPhoto;
    protected BusinessRole mUserRole;
    protected String mPosition;
    protected String mUserId;
    protected BizUserProfilePhoto mProfilePhoto;
    protected String mPhotoId;

    protected _BasicBizUserInfo() {
        super();
    }

    protected _BasicBizUserInfo(BizUserProfilePhoto photo, BusinessRole userRole, String position, String userId) {
        this();
        mPhoto = photo;
        mUserRole = userRole;
        mPosition = position;
        mUserId = userId;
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
        parcel.writeValue(mPhoto);
        parcel.writeSerializable(mUserRole);
        parcel.writeValue(mPosition);
        parcel.writeValue(mUserId);
        parcel.writeValue(mProfilePhoto);
        parcel.writeValue(mPhotoId);
    }

    public void readFromParcel(Parcel source) {
        mPhoto = (BizUserProfilePhoto) source.readValue(BizUserProfilePhoto.class.getClassLoader());
        mUserRole = (BusinessRole) source.readSerializable();
        mPosition = (String) source.readValue(String.class.getClassLoader());
        mUserId = (String) source.readValue(String.class.getClassLoader());
        mProfilePhoto = (BizUserProfilePhoto) source.readValue(BizUserProfilePhoto.class.getClassLoader());
        mPhotoId = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("user_role")) {
            mUserRole = BusinessRole.fromApiString(json.optString("user_role"));
        }
        if (!json.isNull("position")) {
            mPosition = json.optString("position");
        }
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        if (!json.isNull("photo_id")) {
            mPhotoId = json.optString("photo_id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mUserRole != null) {
            json.put("user_role", mUserRole.getValue());
        }
        if (mPosition != null) {
            json.put("position", mPosition);
        }
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        if (mPhotoId != null) {
            json.put("photo_id", mPhotoId);
        }
        return json;
    }
}
