package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserAlerts}: its fields, Parcel and JSON forms. Edit UserAlerts, not this file.
 */
public abstract class _UserAlerts implements Parcelable {

    protected String mBizPhotoFeedbacks;
    protected String mCompliments;
    protected String mFriendRequests;
    protected String mOfferSummary;
    protected String mTipFeedbacks;

    protected _UserAlerts() {
        super();
    }

    public String getBizPhotoFeedbacks() {
        return mBizPhotoFeedbacks;
    }

    public String getCompliments() {
        return mCompliments;
    }

    public String getFriendRequests() {
        return mFriendRequests;
    }

    public String getTipFeedbacks() {
        return mTipFeedbacks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBizPhotoFeedbacks);
        parcel.writeValue(mCompliments);
        parcel.writeValue(mFriendRequests);
        parcel.writeValue(mOfferSummary);
        parcel.writeValue(mTipFeedbacks);
    }

    public void readFromParcel(Parcel source) {
        mBizPhotoFeedbacks = (String) source.readValue(_UserAlerts.class.getClassLoader());
        mCompliments = (String) source.readValue(_UserAlerts.class.getClassLoader());
        mFriendRequests = (String) source.readValue(_UserAlerts.class.getClassLoader());
        mOfferSummary = (String) source.readValue(_UserAlerts.class.getClassLoader());
        mTipFeedbacks = (String) source.readValue(_UserAlerts.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("biz_photo_feedbacks")) {
            mBizPhotoFeedbacks = json.optString("biz_photo_feedbacks");
        }
        if (!json.isNull("compliments")) {
            mCompliments = json.optString("compliments");
        }
        if (!json.isNull("friend_requests")) {
            mFriendRequests = json.optString("friend_requests");
        }
        if (!json.isNull("offer_summary")) {
            mOfferSummary = json.optString("offer_summary");
        }
        if (!json.isNull("tip_feedbacks")) {
            mTipFeedbacks = json.optString("tip_feedbacks");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBizPhotoFeedbacks != null) {
            json.put("biz_photo_feedbacks", mBizPhotoFeedbacks);
        }
        if (mCompliments != null) {
            json.put("compliments", mCompliments);
        }
        if (mFriendRequests != null) {
            json.put("friend_requests", mFriendRequests);
        }
        if (mOfferSummary != null) {
            json.put("offer_summary", mOfferSummary);
        }
        if (mTipFeedbacks != null) {
            json.put("tip_feedbacks", mTipFeedbacks);
        }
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
        _UserAlerts that = (_UserAlerts) object;
        return Objects.equals(mBizPhotoFeedbacks, that.mBizPhotoFeedbacks)
                && Objects.equals(mCompliments, that.mCompliments)
                && Objects.equals(mFriendRequests, that.mFriendRequests)
                && Objects.equals(mOfferSummary, that.mOfferSummary)
                && Objects.equals(mTipFeedbacks, that.mTipFeedbacks);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mBizPhotoFeedbacks, mCompliments, mFriendRequests, mOfferSummary, mTipFeedbacks);
    }

}
