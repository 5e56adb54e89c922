package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link TipFeedback}: its fields, Parcel and JSON forms. Edit TipFeedback, not this file.
 */
public abstract class _TipFeedback implements Parcelable {

    protected String mBusiness;
    protected Date mDateCreated;
    protected String mId;
    protected String mPassport;
    protected String mText;
    protected Date mTimeCreated;
    protected String mTipId;
    protected String mUserId;
    protected String mUserName;
    protected String mUserPhotoUrl;

    protected _TipFeedback() {
        super();
    }

    public String getBusiness() {
        return mBusiness;
    }

    public Date getDateCreated() {
        return mDateCreated;
    }

    public String getId() {
        return mId;
    }

    public String getPassport() {
        return mPassport;
    }

    public String getText() {
        return mText;
    }

    public Date getTimeCreated() {
        return mTimeCreated;
    }

    public String getTipId() {
        return mTipId;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusiness);
        parcel.writeValue(mDateCreated);
        parcel.writeValue(mId);
        parcel.writeValue(mPassport);
        parcel.writeValue(mText);
        parcel.writeValue(mTimeCreated);
        parcel.writeValue(mTipId);
        parcel.writeValue(mUserId);
        parcel.writeValue(mUserName);
        parcel.writeValue(mUserPhotoUrl);
    }

    public void readFromParcel(Parcel source) {
        mBusiness = (String) source.readValue(_TipFeedback.class.getClassLoader());
        mDateCreated = (Date) source.readValue(_TipFeedback.class.getClassLoader());
        mId = (String) source.readValue(_TipFeedback.class.getClassLoader());
        mPassport = (String) source.readValue(_TipFeedback.class.getClassLoader());
        mText = (String) source.readValue(_TipFeedback.class.getClassLoader());
        mTimeCreated = (Date) source.readValue(_TipFeedback.class.getClassLoader());
        mTipId = (String) source.readValue(_TipFeedback.class.getClassLoader());
        mUserId = (String) source.readValue(_TipFeedback.class.getClassLoader());
        mUserName = (String) source.readValue(_TipFeedback.class.getClassLoader());
        mUserPhotoUrl = (String) source.readValue(_TipFeedback.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business")) {
            mBusiness = json.optString("business");
        }
        mDateCreated = JsonUtil.parseTimestamp(json, "date_created");
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("passport")) {
            mPassport = json.optString("passport");
        }
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        mTimeCreated = JsonUtil.parseTimestamp(json, "time_created");
        if (!json.isNull("tip_id")) {
            mTipId = json.optString("tip_id");
        }
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        if (!json.isNull("user_name")) {
            mUserName = json.optString("user_name");
        }
        if (!json.isNull("user_photo_url")) {
            mUserPhotoUrl = json.optString("user_photo_url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBusiness != null) {
            json.put("business", mBusiness);
        }
        if (mDateCreated != null) {
            json.put("date_created", mDateCreated.getTime() / 1000);
        }
        if (mId != null) {
            json.put("id", mId);
        }
        if (mPassport != null) {
            json.put("passport", mPassport);
        }
        if (mText != null) {
            json.put("text", mText);
        }
        if (mTimeCreated != null) {
            json.put("time_created", mTimeCreated.getTime() / 1000);
        }
        if (mTipId != null) {
            json.put("tip_id", mTipId);
        }
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        if (mUserName != null) {
            json.put("user_name", mUserName);
        }
        if (mUserPhotoUrl != null) {
            json.put("user_photo_url", mUserPhotoUrl);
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
        _TipFeedback that = (_TipFeedback) object;
        return Objects.equals(mBusiness, that.mBusiness)
                && Objects.equals(mDateCreated, that.mDateCreated)
                && Objects.equals(mId, that.mId)
                && Objects.equals(mPassport, that.mPassport)
                && Objects.equals(mText, that.mText)
                && Objects.equals(mTimeCreated, that.mTimeCreated)
                && Objects.equals(mTipId, that.mTipId)
                && Objects.equals(mUserId, that.mUserId)
                && Objects.equals(mUserName, that.mUserName)
                && Objects.equals(mUserPhotoUrl, that.mUserPhotoUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mBusiness, mDateCreated, mId, mPassport, mText, mTimeCreated, mTipId, mUserId, mUserName, mUserPhotoUrl);
    }

}
