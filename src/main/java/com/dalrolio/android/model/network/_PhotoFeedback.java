package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PhotoFeedback}: its fields, Parcel and JSON forms. Edit PhotoFeedback, not this file.
 */
public abstract class _PhotoFeedback implements Parcelable {

    protected boolean mIsUserElite;
    protected Date mDateForTimeAgo;
    protected int mReviewCount;
    protected int mPhotoCount;
    protected int mCheckInCount;
    protected int mTipCount;
    protected int mFriendCount;
    protected String mUserId;
    protected String mUserName;
    protected String mUserPhotoUrl;
    protected String mTimeCreated;
    protected String passport;

    protected _PhotoFeedback() {
        super();
    }

    public boolean isUserElite() {
        return mIsUserElite;
    }

    public Date getDateForTimeAgo() {
        return mDateForTimeAgo;
    }

    public int getReviewCount() {
        return mReviewCount;
    }

    public int getPhotoCount() {
        return mPhotoCount;
    }

    public int getCheckInCount() {
        return mCheckInCount;
    }

    public int getTipCount() {
        return mTipCount;
    }

    public int getFriendCount() {
        return mFriendCount;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserPhotoUrl() {
        return mUserPhotoUrl;
    }

    public String getTimeCreated() {
        return mTimeCreated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mIsUserElite ? 1 : 0);
        parcel.writeValue(mDateForTimeAgo);
        parcel.writeInt(mReviewCount);
        parcel.writeInt(mPhotoCount);
        parcel.writeInt(mCheckInCount);
        parcel.writeInt(mTipCount);
        parcel.writeInt(mFriendCount);
        parcel.writeValue(mUserId);
        parcel.writeValue(mUserName);
        parcel.writeValue(mUserPhotoUrl);
        parcel.writeValue(mTimeCreated);
        parcel.writeValue(passport);
    }

    public void readFromParcel(Parcel parcelSource) {
        mIsUserElite = parcelSource.readInt() != 0;
        mDateForTimeAgo = (Date) parcelSource.readValue(Date.class.getClassLoader());
        mReviewCount = parcelSource.readInt();
        mPhotoCount = parcelSource.readInt();
        mCheckInCount = parcelSource.readInt();
        mTipCount = parcelSource.readInt();
        mFriendCount = parcelSource.readInt();
        mUserId = (String) parcelSource.readValue(String.class.getClassLoader());
        mUserName = (String) parcelSource.readValue(String.class.getClassLoader());
        mUserPhotoUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        mTimeCreated = (String) parcelSource.readValue(String.class.getClassLoader());
        passport = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsUserElite = json.optBoolean("is_user_elite");
        mDateForTimeAgo = JsonUtil.parseTimestamp(json, "date_for_time_ago");
        mReviewCount = json.optInt("review_count");
        mPhotoCount = json.optInt("photo_count");
        mCheckInCount = json.optInt("check_in_count");
        mTipCount = json.optInt("tip_count");
        mFriendCount = json.optInt("friend_count");
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        if (!json.isNull("user_name")) {
            mUserName = json.optString("user_name");
        }
        if (!json.isNull("user_photo_url")) {
            mUserPhotoUrl = json.optString("user_photo_url");
        }
        if (!json.isNull("time_created")) {
            mTimeCreated = json.optString("time_created");
        }
        if (!json.isNull("passport")) {
            passport = json.optString("passport");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_user_elite", mIsUserElite);
        if (mDateForTimeAgo != null) {
            json.put("date_for_time_ago", mDateForTimeAgo.getTime() / 1000);
        }
        json.put("review_count", mReviewCount);
        json.put("photo_count", mPhotoCount);
        json.put("check_in_count", mCheckInCount);
        json.put("tip_count", mTipCount);
        json.put("friend_count", mFriendCount);
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        if (mUserName != null) {
            json.put("user_name", mUserName);
        }
        if (mUserPhotoUrl != null) {
            json.put("user_photo_url", mUserPhotoUrl);
        }
        if (mTimeCreated != null) {
            json.put("time_created", mTimeCreated);
        }
        if (passport != null) {
            json.put("passport", passport);
        }
        return json;
    }
}
