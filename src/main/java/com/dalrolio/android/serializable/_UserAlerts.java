package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.network.OfferSummary;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserAlerts}: its fields, Parcel and JSON forms. Edit UserAlerts, not this file.
 */
public abstract class _UserAlerts implements Parcelable {

    protected ArrayList<PhotoFeedback> mBizPhotoFeedbacks;
    protected ArrayList<Compliment> mCompliments;
    protected ArrayList<FriendRequest> mFriendRequests;
    protected OfferSummary mOfferSummary;
    protected ArrayList<TipFeedback> mTipFeedbacks;

    protected _UserAlerts() {
        super();
    }

    public ArrayList<PhotoFeedback> getBizPhotoFeedbacks() {
        return mBizPhotoFeedbacks;
    }

    public ArrayList<Compliment> getCompliments() {
        return mCompliments;
    }

    public ArrayList<FriendRequest> getFriendRequests() {
        return mFriendRequests;
    }

    public ArrayList<TipFeedback> getTipFeedbacks() {
        return mTipFeedbacks;
    }

    public OfferSummary getOfferSummary() {
        return mOfferSummary;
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

    public void readFromParcel(Parcel in) {
        mBizPhotoFeedbacks = (ArrayList<PhotoFeedback>) in.readValue(_UserAlerts.class.getClassLoader());
        mCompliments = (ArrayList<Compliment>) in.readValue(_UserAlerts.class.getClassLoader());
        mFriendRequests = (ArrayList<FriendRequest>) in.readValue(_UserAlerts.class.getClassLoader());
        mOfferSummary = (OfferSummary) in.readValue(_UserAlerts.class.getClassLoader());
        mTipFeedbacks = (ArrayList<TipFeedback>) in.readValue(_UserAlerts.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("biz_photo_feedbacks")) {
            mBizPhotoFeedbacks = JsonUtil.parseJsonList(json.getJSONArray("biz_photo_feedbacks"), PhotoFeedback.CREATOR);
        } else {
            mBizPhotoFeedbacks = new ArrayList<PhotoFeedback>();
        }
        if (!json.isNull("compliments")) {
            mCompliments = JsonUtil.parseJsonList(json.getJSONArray("compliments"), Compliment.CREATOR);
        } else {
            mCompliments = new ArrayList<Compliment>();
        }
        if (!json.isNull("friend_requests")) {
            mFriendRequests = JsonUtil.parseJsonList(json.getJSONArray("friend_requests"), FriendRequest.CREATOR);
        } else {
            mFriendRequests = new ArrayList<FriendRequest>();
        }
        if (!json.isNull("offer_summary")) {
            mOfferSummary = OfferSummary.CREATOR.parse(json.getJSONObject("offer_summary"));
        }
        if (!json.isNull("tip_feedbacks")) {
            mTipFeedbacks = JsonUtil.parseJsonList(json.getJSONArray("tip_feedbacks"), TipFeedback.CREATOR);
        } else {
            mTipFeedbacks = new ArrayList<TipFeedback>();
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBizPhotoFeedbacks != null) {
            JSONArray array = new JSONArray();
            for (PhotoFeedback item : mBizPhotoFeedbacks) {
                array.put(item.writeJSON());
            }
            json.put("biz_photo_feedbacks", array);
        }
        if (mCompliments != null) {
            JSONArray array = new JSONArray();
            for (Compliment item : mCompliments) {
                array.put(item.writeJSON());
            }
            json.put("compliments", array);
        }
        if (mFriendRequests != null) {
            JSONArray array = new JSONArray();
            for (FriendRequest item : mFriendRequests) {
                array.put(item.writeJSON());
            }
            json.put("friend_requests", array);
        }
        if (mOfferSummary != null) {
            json.put("offer_summary", mOfferSummary.writeJSON());
        }
        if (mTipFeedbacks != null) {
            JSONArray array = new JSONArray();
            for (TipFeedback item : mTipFeedbacks) {
                array.put(item.writeJSON());
            }
            json.put("tip_feedbacks", array);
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
