package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BasicUserInfo}: its fields, Parcel and JSON forms. Edit BasicUserInfo, not this file.
 */
public abstract class _BasicUserInfo implements Parcelable {

    protected String mDisplayName;
    protected String mUserId;
    protected UserProfilePhoto mProfilePhoto;
    protected String mCity;
    protected UserInteraction mUserInteraction;
    protected UserProfilePhoto mUserProfilePhoto;
    protected int mReviewCount;
    protected int mFriendCount;
    protected int mPhotoCount;
    protected int mEliteNum;
    protected int[] mBadgeIds;
    protected UserInteraction mInteraction;
    protected String mPhotoId;

    protected _BasicUserInfo() {
        super();
    }

    protected _BasicUserInfo(String displayName, String userId, String city, UserInteraction userInteraction, UserProfilePhoto userProfilePhoto, int reviewCount, int friendCount, int photoCount, int eliteNum, int[] badgeIds) {
        this();
        mDisplayName = displayName;
        mUserId = userId;
        mCity = city;
        mUserInteraction = userInteraction;
        mUserProfilePhoto = userProfilePhoto;
        mProfilePhoto = userProfilePhoto;
        mReviewCount = reviewCount;
        mFriendCount = friendCount;
        mPhotoCount = photoCount;
        mEliteNum = eliteNum;
        mBadgeIds = badgeIds;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getUserId() {
        return mUserId;
    }

    public UserProfilePhoto getProfilePhoto() {
        return mProfilePhoto;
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

    public String getPhotoId() {
        return mPhotoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mDisplayName);
        parcel.writeValue(mUserId);
        parcel.writeValue(mProfilePhoto);
        parcel.writeValue(mCity);
        parcel.writeValue(mUserInteraction);
        parcel.writeValue(mUserProfilePhoto);
        parcel.writeInt(mReviewCount);
        parcel.writeInt(mFriendCount);
        parcel.writeInt(mPhotoCount);
        parcel.writeInt(mEliteNum);
        parcel.writeValue(mBadgeIds);
        parcel.writeValue(mInteraction);
        parcel.writeValue(mPhotoId);
    }

    public void readFromParcel(Parcel source) {
        mDisplayName = (String) source.readValue(String.class.getClassLoader());
        mUserId = (String) source.readValue(String.class.getClassLoader());
        mProfilePhoto = (UserProfilePhoto) source.readValue(UserProfilePhoto.class.getClassLoader());
        mCity = (String) source.readValue(String.class.getClassLoader());
        mUserInteraction = (UserInteraction) source.readValue(UserInteraction.class.getClassLoader());
        mUserProfilePhoto = (UserProfilePhoto) source.readValue(UserProfilePhoto.class.getClassLoader());
        mReviewCount = source.readInt();
        mFriendCount = source.readInt();
        mPhotoCount = source.readInt();
        mEliteNum = source.readInt();
        mBadgeIds = (int[]) source.readValue(int[].class.getClassLoader());
        mInteraction = (UserInteraction) source.readValue(UserInteraction.class.getClassLoader());
        mPhotoId = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("display_name")) {
            mDisplayName = json.optString("display_name");
        }
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        if (!json.isNull("city")) {
            mCity = json.optString("city");
        }
        mReviewCount = json.optInt("review_count");
        mFriendCount = json.optInt("friend_count");
        mPhotoCount = json.optInt("photo_count");
        mEliteNum = json.optInt("elite_num");
        if (!json.isNull("photo_id")) {
            mPhotoId = json.optString("photo_id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mDisplayName != null) {
            json.put("display_name", mDisplayName);
        }
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        if (mCity != null) {
            json.put("city", mCity);
        }
        json.put("review_count", mReviewCount);
        json.put("friend_count", mFriendCount);
        json.put("photo_count", mPhotoCount);
        json.put("elite_num", mEliteNum);
        if (mPhotoId != null) {
            json.put("photo_id", mPhotoId);
        }
        return json;
    }
}
