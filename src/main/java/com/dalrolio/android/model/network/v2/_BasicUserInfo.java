package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BasicUserInfo}: its fields, Parcel and JSON forms. Edit BasicUserInfo, not this file.
 */
public abstract class _BasicUserInfo implements Parcelable {

    protected UserProfilePhoto mProfilePhoto;
    protected UserInteraction mInteraction;
    protected String mPhotoId;
    protected String mDisplayName;
    protected String mUserId;
    protected String mCity;
    protected UserInteraction mUserInteraction;
    protected UserProfilePhoto mUserProfilePhoto;
    protected int mReviewCount;
    protected int mFriendCount;
    protected int mPhotoCount;
    protected int mEliteNum;
    protected int[] mBadgeIds;

    protected _BasicUserInfo() {
        super();
    }

    public UserProfilePhoto getProfilePhoto() {
        return mProfilePhoto;
    }

    public String getPhotoId() {
        return mPhotoId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getUserId() {
        return mUserId;
    }

    public int getReviewCount() {
        return mReviewCount;
    }

    public int getPhotoCount() {
        return mPhotoCount;
    }

    public int[] getBadgeIds() {
        return mBadgeIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mProfilePhoto, 0);
        parcel.writeParcelable(mInteraction, 0);
        parcel.writeValue(mPhotoId);
        parcel.writeValue(mDisplayName);
        parcel.writeValue(mUserId);
        parcel.writeValue(mCity);
        parcel.writeParcelable(mUserInteraction, 0);
        parcel.writeParcelable(mUserProfilePhoto, 0);
        parcel.writeInt(mReviewCount);
        parcel.writeInt(mFriendCount);
        parcel.writeInt(mPhotoCount);
        parcel.writeInt(mEliteNum);
        parcel.writeValue(mBadgeIds);
    }

    public void readFromParcel(Parcel source) {
        mProfilePhoto = source.readParcelable(UserProfilePhoto.class.getClassLoader());
        mInteraction = source.readParcelable(UserInteraction.class.getClassLoader());
        mPhotoId = (String) source.readValue(String.class.getClassLoader());
        mDisplayName = (String) source.readValue(String.class.getClassLoader());
        mUserId = (String) source.readValue(String.class.getClassLoader());
        mCity = (String) source.readValue(String.class.getClassLoader());
        mUserInteraction = source.readParcelable(UserInteraction.class.getClassLoader());
        mUserProfilePhoto = source.readParcelable(UserProfilePhoto.class.getClassLoader());
        mReviewCount = source.readInt();
        mFriendCount = source.readInt();
        mPhotoCount = source.readInt();
        mEliteNum = source.readInt();
        mBadgeIds = (int[]) source.readValue(int[].class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("profile_photo")) {
            mProfilePhoto = UserProfilePhoto.CREATOR.parse(json.getJSONObject("profile_photo"));
        }
        if (!json.isNull("interaction")) {
            mInteraction = UserInteraction.CREATOR.parse(json.getJSONObject("interaction"));
        }
        if (!json.isNull("photo_id")) {
            mPhotoId = json.optString("photo_id");
        }
        if (!json.isNull("display_name")) {
            mDisplayName = json.optString("display_name");
        }
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        if (!json.isNull("city")) {
            mCity = json.optString("city");
        }
        if (!json.isNull("user_interaction")) {
            mUserInteraction = UserInteraction.CREATOR.parse(json.getJSONObject("user_interaction"));
        }
        if (!json.isNull("user_profile_photo")) {
            mUserProfilePhoto = UserProfilePhoto.CREATOR.parse(json.getJSONObject("user_profile_photo"));
        }
        mReviewCount = json.optInt("review_count");
        mFriendCount = json.optInt("friend_count");
        mPhotoCount = json.optInt("photo_count");
        mEliteNum = json.optInt("elite_num");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mProfilePhoto != null) {
            json.put("profile_photo", mProfilePhoto.writeJSON());
        }
        if (mInteraction != null) {
            json.put("interaction", mInteraction.writeJSON());
        }
        if (mPhotoId != null) {
            json.put("photo_id", mPhotoId);
        }
        if (mDisplayName != null) {
            json.put("display_name", mDisplayName);
        }
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        if (mCity != null) {
            json.put("city", mCity);
        }
        if (mUserInteraction != null) {
            json.put("user_interaction", mUserInteraction.writeJSON());
        }
        if (mUserProfilePhoto != null) {
            json.put("user_profile_photo", mUserProfilePhoto.writeJSON());
        }
        json.put("review_count", mReviewCount);
        json.put("friend_count", mFriendCount);
        json.put("photo_count", mPhotoCount);
        json.put("elite_num", mEliteNum);
        return json;
    }
}
