package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Passport}: its fields, Parcel and JSON forms. Edit Passport, not this file.
 */
public abstract class _Passport implements Parcelable {

    protected String mUserId;
    protected String mUserName;
    protected int mFriendCount;
    protected boolean mIsUserElite;
    protected String mUserPhotoUrl;
    protected int mCheckInCount;
    protected String mEliteYears;
    protected String mProfile;
    protected int mTipCount;
    protected String featureNames;
    protected String id;
    protected String photoUrl;
    protected String profile;

    protected _Passport() {
        super();
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public int getFriendCount() {
        return mFriendCount;
    }

    public boolean isUserElite() {
        return mIsUserElite;
    }

    public String getUserPhotoUrl() {
        return mUserPhotoUrl;
    }

    public int getCheckInCount() {
        return mCheckInCount;
    }

    public String getEliteYears() {
        return mEliteYears;
    }

    public String getProfile() {
        return mProfile;
    }

    public int getTipCount() {
        return mTipCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mUserId);
        parcel.writeValue(mUserName);
        parcel.writeInt(mFriendCount);
        parcel.writeInt(mIsUserElite ? 1 : 0);
        parcel.writeValue(mUserPhotoUrl);
        parcel.writeInt(mCheckInCount);
        parcel.writeValue(mEliteYears);
        parcel.writeValue(mProfile);
        parcel.writeInt(mTipCount);
        parcel.writeValue(featureNames);
        parcel.writeValue(id);
        parcel.writeValue(photoUrl);
        parcel.writeValue(profile);
    }

    public void readFromParcel(Parcel parcelSource) {
        mUserId = (String) parcelSource.readValue(String.class.getClassLoader());
        mUserName = (String) parcelSource.readValue(String.class.getClassLoader());
        mFriendCount = parcelSource.readInt();
        mIsUserElite = parcelSource.readInt() != 0;
        mUserPhotoUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        mCheckInCount = parcelSource.readInt();
        mEliteYears = (String) parcelSource.readValue(String.class.getClassLoader());
        mProfile = (String) parcelSource.readValue(String.class.getClassLoader());
        mTipCount = parcelSource.readInt();
        featureNames = (String) parcelSource.readValue(String.class.getClassLoader());
        id = (String) parcelSource.readValue(String.class.getClassLoader());
        photoUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        profile = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        if (!json.isNull("user_name")) {
            mUserName = json.optString("user_name");
        }
        mFriendCount = json.optInt("friend_count");
        mIsUserElite = json.optBoolean("is_user_elite");
        if (!json.isNull("user_photo_url")) {
            mUserPhotoUrl = json.optString("user_photo_url");
        }
        mCheckInCount = json.optInt("check_in_count");
        if (!json.isNull("elite_years")) {
            mEliteYears = json.optString("elite_years");
        }
        if (!json.isNull("profile")) {
            mProfile = json.optString("profile");
        }
        mTipCount = json.optInt("tip_count");
        if (!json.isNull("feature_names")) {
            featureNames = json.optString("feature_names");
        }
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        if (!json.isNull("photo_url")) {
            photoUrl = json.optString("photo_url");
        }
        if (!json.isNull("profile")) {
            profile = json.optString("profile");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        if (mUserName != null) {
            json.put("user_name", mUserName);
        }
        json.put("friend_count", mFriendCount);
        json.put("is_user_elite", mIsUserElite);
        if (mUserPhotoUrl != null) {
            json.put("user_photo_url", mUserPhotoUrl);
        }
        json.put("check_in_count", mCheckInCount);
        if (mEliteYears != null) {
            json.put("elite_years", mEliteYears);
        }
        if (mProfile != null) {
            json.put("profile", mProfile);
        }
        json.put("tip_count", mTipCount);
        if (featureNames != null) {
            json.put("feature_names", featureNames);
        }
        if (id != null) {
            json.put("id", id);
        }
        if (photoUrl != null) {
            json.put("photo_url", photoUrl);
        }
        if (profile != null) {
            json.put("profile", profile);
        }
        return json;
    }
}
