package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Compliment}: its fields, Parcel and JSON forms. Edit Compliment, not this file.
 */
public abstract class ComplimentBase implements Parcelable {

    protected String mContentId;
    protected String mUserId;
    protected int mUserFollowerCount;
    protected int mUserReviewCount;
    protected int mUserComplimentCount;
    protected int mUserPhotoCount;
    protected int mUserLevel;
    protected boolean mIsUserVerified;
    protected String mUserName;
    protected String contentId;
    protected String user;
    protected String date;
    protected String id;
    protected String sourceId;

    protected ComplimentBase() {
        super();
    }

    public String getContentId() {
        return mContentId;
    }

    public String getUserId() {
        return mUserId;
    }

    public int getUserFollowerCount() {
        return mUserFollowerCount;
    }

    public int getUserReviewCount() {
        return mUserReviewCount;
    }

    public int getUserComplimentCount() {
        return mUserComplimentCount;
    }

    public int getUserPhotoCount() {
        return mUserPhotoCount;
    }

    public int getUserLevel() {
        return mUserLevel;
    }

    public boolean isUserVerified() {
        return mIsUserVerified;
    }

    public String getUserName() {
        return mUserName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mContentId);
        parcel.writeValue(mUserId);
        parcel.writeInt(mUserFollowerCount);
        parcel.writeInt(mUserReviewCount);
        parcel.writeInt(mUserComplimentCount);
        parcel.writeInt(mUserPhotoCount);
        parcel.writeInt(mUserLevel);
        parcel.writeInt(mIsUserVerified ? 1 : 0);
        parcel.writeValue(mUserName);
        parcel.writeValue(contentId);
        parcel.writeValue(user);
        parcel.writeValue(date);
        parcel.writeValue(id);
        parcel.writeValue(sourceId);
    }

    public void readFromParcel(Parcel parcelSource) {
        mContentId = (String) parcelSource.readValue(String.class.getClassLoader());
        mUserId = (String) parcelSource.readValue(String.class.getClassLoader());
        mUserFollowerCount = parcelSource.readInt();
        mUserReviewCount = parcelSource.readInt();
        mUserComplimentCount = parcelSource.readInt();
        mUserPhotoCount = parcelSource.readInt();
        mUserLevel = parcelSource.readInt();
        mIsUserVerified = parcelSource.readInt() != 0;
        mUserName = (String) parcelSource.readValue(String.class.getClassLoader());
        contentId = (String) parcelSource.readValue(String.class.getClassLoader());
        user = (String) parcelSource.readValue(String.class.getClassLoader());
        date = (String) parcelSource.readValue(String.class.getClassLoader());
        id = (String) parcelSource.readValue(String.class.getClassLoader());
        sourceId = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("content_id")) {
            mContentId = json.optString("content_id");
        }
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        mUserFollowerCount = json.optInt("user_follower_count");
        mUserReviewCount = json.optInt("user_review_count");
        mUserComplimentCount = json.optInt("user_compliment_count");
        mUserPhotoCount = json.optInt("user_photo_count");
        mUserLevel = json.optInt("user_level");
        mIsUserVerified = json.optBoolean("is_user_verified");
        if (!json.isNull("user_name")) {
            mUserName = json.optString("user_name");
        }
        if (!json.isNull("content_id")) {
            contentId = json.optString("content_id");
        }
        if (!json.isNull("user")) {
            user = json.optString("user");
        }
        if (!json.isNull("date")) {
            date = json.optString("date");
        }
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        if (!json.isNull("source_id")) {
            sourceId = json.optString("source_id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mContentId != null) {
            json.put("content_id", mContentId);
        }
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        json.put("user_follower_count", mUserFollowerCount);
        json.put("user_review_count", mUserReviewCount);
        json.put("user_compliment_count", mUserComplimentCount);
        json.put("user_photo_count", mUserPhotoCount);
        json.put("user_level", mUserLevel);
        json.put("is_user_verified", mIsUserVerified);
        if (mUserName != null) {
            json.put("user_name", mUserName);
        }
        if (contentId != null) {
            json.put("content_id", contentId);
        }
        if (user != null) {
            json.put("user", user);
        }
        if (date != null) {
            json.put("date", date);
        }
        if (id != null) {
            json.put("id", id);
        }
        if (sourceId != null) {
            json.put("source_id", sourceId);
        }
        return json;
    }
}
