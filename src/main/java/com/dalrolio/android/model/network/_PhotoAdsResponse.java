package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PhotoAdsResponse}: its fields, Parcel and JSON forms. Edit PhotoAdsResponse, not this file.
 */
public abstract class _PhotoAdsResponse implements Parcelable {

    protected int mWidth;
    protected int mHeight;
    protected String mId;
    protected String mUrl;
    protected String mThumbnailUrl;
    protected Date mTimeCreated;
    protected Passport mUserPassport;
    protected Feedback mFeedback;
    protected String mCaption;
    protected String mUserId;
    protected String mBusinessId;
    protected String ads;
    protected String businesses;

    protected _PhotoAdsResponse() {
        super();
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public String getId() {
        return mId;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public Date getTimeCreated() {
        return mTimeCreated;
    }

    public Passport getUserPassport() {
        return mUserPassport;
    }

    public Feedback getFeedback() {
        return mFeedback;
    }

    public String getCaption() {
        return mCaption;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mWidth);
        parcel.writeInt(mHeight);
        parcel.writeValue(mId);
        parcel.writeValue(mUrl);
        parcel.writeValue(mThumbnailUrl);
        parcel.writeValue(mTimeCreated);
        parcel.writeParcelable(mUserPassport, 0);
        parcel.writeParcelable(mFeedback, 0);
        parcel.writeValue(mCaption);
        parcel.writeValue(mUserId);
        parcel.writeValue(mBusinessId);
        parcel.writeValue(ads);
        parcel.writeValue(businesses);
    }

    public void readFromParcel(Parcel parcelSource) {
        mWidth = parcelSource.readInt();
        mHeight = parcelSource.readInt();
        mId = (String) parcelSource.readValue(String.class.getClassLoader());
        mUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        mThumbnailUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        mTimeCreated = (Date) parcelSource.readValue(Date.class.getClassLoader());
        mUserPassport = parcelSource.readParcelable(Passport.class.getClassLoader());
        mFeedback = parcelSource.readParcelable(Feedback.class.getClassLoader());
        mCaption = (String) parcelSource.readValue(String.class.getClassLoader());
        mUserId = (String) parcelSource.readValue(String.class.getClassLoader());
        mBusinessId = (String) parcelSource.readValue(String.class.getClassLoader());
        ads = (String) parcelSource.readValue(String.class.getClassLoader());
        businesses = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mWidth = json.optInt("width");
        mHeight = json.optInt("height");
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("url")) {
            mUrl = json.optString("url");
        }
        if (!json.isNull("thumbnail_url")) {
            mThumbnailUrl = json.optString("thumbnail_url");
        }
        mTimeCreated = JsonUtil.parseTimestamp(json, "time_created");
        if (!json.isNull("user_passport")) {
            mUserPassport = Passport.CREATOR.parse(json.getJSONObject("user_passport"));
        }
        if (!json.isNull("feedback")) {
            mFeedback = Feedback.CREATOR.parse(json.getJSONObject("feedback"));
        }
        if (!json.isNull("caption")) {
            mCaption = json.optString("caption");
        }
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
        if (!json.isNull("ads")) {
            ads = json.optString("ads");
        }
        if (!json.isNull("businesses")) {
            businesses = json.optString("businesses");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("width", mWidth);
        json.put("height", mHeight);
        if (mId != null) {
            json.put("id", mId);
        }
        if (mUrl != null) {
            json.put("url", mUrl);
        }
        if (mThumbnailUrl != null) {
            json.put("thumbnail_url", mThumbnailUrl);
        }
        if (mTimeCreated != null) {
            json.put("time_created", mTimeCreated.getTime() / 1000);
        }
        if (mUserPassport != null) {
            json.put("user_passport", mUserPassport.writeJSON());
        }
        if (mFeedback != null) {
            json.put("feedback", mFeedback.writeJSON());
        }
        if (mCaption != null) {
            json.put("caption", mCaption);
        }
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        if (ads != null) {
            json.put("ads", ads);
        }
        if (businesses != null) {
            json.put("businesses", businesses);
        }
        return json;
    }
}
