package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link VideoFeedback}: its fields, Parcel and JSON forms. Edit VideoFeedback, not this file.
 */
public abstract class _VideoFeedback implements Parcelable {

    protected String mTitle;
    protected String mSubtitle;
    protected int mReviewCount;
    protected int mPhotoCount;
    protected int mCheckInCount;
    protected int mTipCount;
    protected int mFriendCount;
    protected boolean mIsVerified;
    protected String mIconUrl;
    protected Date mDate;
    protected String mTimestamp;
    protected String mUser;

    protected _VideoFeedback() {
        super();
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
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

    public boolean isVerified() {
        return mIsVerified;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public Date getDate() {
        return mDate;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    public String getUser() {
        return mUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mTitle);
        parcel.writeValue(mSubtitle);
        parcel.writeInt(mReviewCount);
        parcel.writeInt(mPhotoCount);
        parcel.writeInt(mCheckInCount);
        parcel.writeInt(mTipCount);
        parcel.writeInt(mFriendCount);
        parcel.writeInt(mIsVerified ? 1 : 0);
        parcel.writeValue(mIconUrl);
        parcel.writeValue(mDate);
        parcel.writeValue(mTimestamp);
        parcel.writeValue(mUser);
    }

    public void readFromParcel(Parcel parcelSource) {
        mTitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mSubtitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mReviewCount = parcelSource.readInt();
        mPhotoCount = parcelSource.readInt();
        mCheckInCount = parcelSource.readInt();
        mTipCount = parcelSource.readInt();
        mFriendCount = parcelSource.readInt();
        mIsVerified = parcelSource.readInt() != 0;
        mIconUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        mDate = (Date) parcelSource.readValue(Date.class.getClassLoader());
        mTimestamp = (String) parcelSource.readValue(String.class.getClassLoader());
        mUser = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("subtitle")) {
            mSubtitle = json.optString("subtitle");
        }
        mReviewCount = json.optInt("review_count");
        mPhotoCount = json.optInt("photo_count");
        mCheckInCount = json.optInt("check_in_count");
        mTipCount = json.optInt("tip_count");
        mFriendCount = json.optInt("friend_count");
        mIsVerified = json.optBoolean("is_verified");
        if (!json.isNull("icon_url")) {
            mIconUrl = json.optString("icon_url");
        }
        mDate = JsonUtil.parseTimestamp(json, "date");
        if (!json.isNull("timestamp")) {
            mTimestamp = json.optString("timestamp");
        }
        if (!json.isNull("user")) {
            mUser = json.optString("user");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mSubtitle != null) {
            json.put("subtitle", mSubtitle);
        }
        json.put("review_count", mReviewCount);
        json.put("photo_count", mPhotoCount);
        json.put("check_in_count", mCheckInCount);
        json.put("tip_count", mTipCount);
        json.put("friend_count", mFriendCount);
        json.put("is_verified", mIsVerified);
        if (mIconUrl != null) {
            json.put("icon_url", mIconUrl);
        }
        if (mDate != null) {
            json.put("date", mDate.getTime() / 1000);
        }
        if (mTimestamp != null) {
            json.put("timestamp", mTimestamp);
        }
        if (mUser != null) {
            json.put("user", mUser);
        }
        return json;
    }
}
