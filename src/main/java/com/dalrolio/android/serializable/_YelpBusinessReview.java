package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link YelpBusinessReview}: its fields, Parcel and JSON forms. Edit YelpBusinessReview, not this file.
 */
public abstract class _YelpBusinessReview implements Parcelable {

    protected String mId;
    protected String mBusinessId;
    protected String mText;
    protected int mRating;
    protected Date mTimeCreated;
    protected String mUserId;
    protected String mUserName;
    protected int mPhotoCount;
    protected int mVideoCount;
    protected int mReviewCount;
    protected String mUserPhotoUrl;
    protected int mUserFriendCount;
    protected int mUserTipCount;
    protected int mUserCheckInCount;
    protected String mUserLocationRank;
    protected boolean mIsUserElite;
    protected Date mDateModified;
    protected boolean mIsUserFollowed;
    protected boolean mIsUserFriend;

    protected _YelpBusinessReview() {
        super();
    }

    public String getId() {
        return mId;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public String getText() {
        return mText;
    }

    public int getRating() {
        return mRating;
    }

    public Date getTimeCreated() {
        return mTimeCreated;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public int getPhotoCount() {
        return mPhotoCount;
    }

    public int getVideoCount() {
        return mVideoCount;
    }

    public int getReviewCount() {
        return mReviewCount;
    }

    public String getUserPhotoUrl() {
        return mUserPhotoUrl;
    }

    public int getUserFriendCount() {
        return mUserFriendCount;
    }

    public int getUserTipCount() {
        return mUserTipCount;
    }

    public int getUserCheckInCount() {
        return mUserCheckInCount;
    }

    public boolean isUserElite() {
        return mIsUserElite;
    }

    public Date getDateModified() {
        return mDateModified;
    }

    public boolean isUserFollowed() {
        return mIsUserFollowed;
    }

    public boolean isUserFriend() {
        return mIsUserFriend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mId);
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mText);
        parcel.writeInt(mRating);
        parcel.writeValue(mTimeCreated);
        parcel.writeValue(mUserId);
        parcel.writeValue(mUserName);
        parcel.writeInt(mPhotoCount);
        parcel.writeInt(mVideoCount);
        parcel.writeInt(mReviewCount);
        parcel.writeValue(mUserPhotoUrl);
        parcel.writeInt(mUserFriendCount);
        parcel.writeInt(mUserTipCount);
        parcel.writeInt(mUserCheckInCount);
        parcel.writeValue(mUserLocationRank);
        parcel.writeBooleanArray(new boolean[] {mIsUserElite, mIsUserFollowed, mIsUserFriend});
        parcel.writeValue(mDateModified);
    }

    public void readFromParcel(Parcel in) {
        mId = (String) in.readValue(_YelpBusinessReview.class.getClassLoader());
        mBusinessId = (String) in.readValue(_YelpBusinessReview.class.getClassLoader());
        mText = (String) in.readValue(_YelpBusinessReview.class.getClassLoader());
        mRating = in.readInt();
        mTimeCreated = (Date) in.readValue(_YelpBusinessReview.class.getClassLoader());
        mUserId = (String) in.readValue(_YelpBusinessReview.class.getClassLoader());
        mUserName = (String) in.readValue(_YelpBusinessReview.class.getClassLoader());
        mPhotoCount = in.readInt();
        mVideoCount = in.readInt();
        mReviewCount = in.readInt();
        mUserPhotoUrl = (String) in.readValue(_YelpBusinessReview.class.getClassLoader());
        mUserFriendCount = in.readInt();
        mUserTipCount = in.readInt();
        mUserCheckInCount = in.readInt();
        mUserLocationRank = (String) in.readValue(_YelpBusinessReview.class.getClassLoader());
        boolean[] flags = in.createBooleanArray();
        mIsUserElite = flags[0];
        mIsUserFollowed = flags[1];
        mIsUserFriend = flags[2];
        mDateModified = (Date) in.readValue(_YelpBusinessReview.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        mRating = json.optInt("rating");
        mTimeCreated = JsonUtil.parseTimestamp(json, "time_created");
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        if (!json.isNull("user_name")) {
            mUserName = json.optString("user_name");
        }
        mPhotoCount = json.optInt("photo_count");
        mVideoCount = json.optInt("video_count");
        mReviewCount = json.optInt("review_count");
        if (!json.isNull("user_photo_url")) {
            mUserPhotoUrl = json.optString("user_photo_url");
        }
        mUserFriendCount = json.optInt("user_friend_count");
        mUserTipCount = json.optInt("user_tip_count");
        mUserCheckInCount = json.optInt("user_check_in_count");
        if (!json.isNull("user_location_rank")) {
            mUserLocationRank = json.optString("user_location_rank");
        }
        mIsUserElite = json.optBoolean("is_user_elite");
        mDateModified = JsonUtil.parseTimestamp(json, "time_modified");
        mIsUserFollowed = json.optBoolean("is_user_followed");
        mIsUserFriend = json.optBoolean("is_user_friend");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mId != null) {
            json.put("id", mId);
        }
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        if (mText != null) {
            json.put("text", mText);
        }
        json.put("rating", mRating);
        if (mTimeCreated != null) {
            json.put("time_created", mTimeCreated.getTime() / 1000);
        }
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        if (mUserName != null) {
            json.put("user_name", mUserName);
        }
        json.put("photo_count", mPhotoCount);
        json.put("video_count", mVideoCount);
        json.put("review_count", mReviewCount);
        if (mUserPhotoUrl != null) {
            json.put("user_photo_url", mUserPhotoUrl);
        }
        json.put("user_friend_count", mUserFriendCount);
        json.put("user_tip_count", mUserTipCount);
        json.put("user_check_in_count", mUserCheckInCount);
        if (mUserLocationRank != null) {
            json.put("user_location_rank", mUserLocationRank);
        }
        json.put("is_user_elite", mIsUserElite);
        if (mDateModified != null) {
            json.put("time_modified", mDateModified.getTime() / 1000);
        }
        json.put("is_user_followed", mIsUserFollowed);
        json.put("is_user_friend", mIsUserFriend);
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _YelpBusinessReview that = (_YelpBusinessReview) object;
        return Objects.equals(mId, that.mId)
                && Objects.equals(mBusinessId, that.mBusinessId)
                && Objects.equals(mText, that.mText)
                && mRating == that.mRating
                && Objects.equals(mTimeCreated, that.mTimeCreated)
                && Objects.equals(mUserId, that.mUserId)
                && Objects.equals(mUserName, that.mUserName)
                && mPhotoCount == that.mPhotoCount
                && mVideoCount == that.mVideoCount
                && mReviewCount == that.mReviewCount
                && Objects.equals(mUserPhotoUrl, that.mUserPhotoUrl)
                && mUserFriendCount == that.mUserFriendCount
                && mUserTipCount == that.mUserTipCount
                && mUserCheckInCount == that.mUserCheckInCount
                && Objects.equals(mUserLocationRank, that.mUserLocationRank)
                && mIsUserElite == that.mIsUserElite
                && Objects.equals(mDateModified, that.mDateModified)
                && mIsUserFollowed == that.mIsUserFollowed
                && mIsUserFriend == that.mIsUserFriend;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mBusinessId, mText, mRating, mTimeCreated, mUserId, mUserName, mPhotoCount,
                mVideoCount, mReviewCount, mUserPhotoUrl, mUserFriendCount, mUserTipCount, mUserCheckInCount,
                mUserLocationRank, mIsUserElite, mDateModified, mIsUserFollowed, mIsUserFriend);
    }
}
