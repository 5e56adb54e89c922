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

    protected Date mTimeCreated;
    protected Passport mPassport;
    protected String mTipId;
    protected String mText;
    protected String mUserId;
    protected String mId;
    protected YelpBusiness mBusiness;
    protected Date mDateCreated;
    protected String mUserName;
    protected String mUserPhotoUrl;

    protected _TipFeedback(Date mTimeCreated, Passport mPassport, String mTipId, String mText, String mUserId, String mId) {
        this();
        this.mTimeCreated = mTimeCreated;
        this.mPassport = mPassport;
        this.mTipId = mTipId;
        this.mText = mText;
        this.mUserId = mUserId;
        this.mId = mId;
    }

    protected _TipFeedback() {
        super();
    }

    public Date getTimeCreated() {
        return mTimeCreated;
    }

    public Passport getPassport() {
        return mPassport;
    }

    public String getTipId() {
        return mTipId;
    }

    public String getText() {
        return mText;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getId() {
        return mId;
    }

    public YelpBusiness getBusiness() {
        return mBusiness;
    }

    public Date getDateCreated() {
        return mDateCreated;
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
        parcel.writeValue(mTimeCreated);
        parcel.writeValue(mPassport);
        parcel.writeValue(mTipId);
        parcel.writeValue(mText);
        parcel.writeValue(mUserId);
        parcel.writeValue(mId);
        parcel.writeValue(mBusiness);
        parcel.writeValue(mDateCreated);
        parcel.writeValue(mUserName);
        parcel.writeValue(mUserPhotoUrl);
    }

    public void readFromParcel(Parcel in) {
        mTimeCreated = (Date) in.readValue(_TipFeedback.class.getClassLoader());
        mPassport = (Passport) in.readValue(_TipFeedback.class.getClassLoader());
        mTipId = (String) in.readValue(_TipFeedback.class.getClassLoader());
        mText = (String) in.readValue(_TipFeedback.class.getClassLoader());
        mUserId = (String) in.readValue(_TipFeedback.class.getClassLoader());
        mId = (String) in.readValue(_TipFeedback.class.getClassLoader());
        mBusiness = (YelpBusiness) in.readValue(_TipFeedback.class.getClassLoader());
        mDateCreated = (Date) in.readValue(_TipFeedback.class.getClassLoader());
        mUserName = (String) in.readValue(_TipFeedback.class.getClassLoader());
        mUserPhotoUrl = (String) in.readValue(_TipFeedback.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mTimeCreated = JsonUtil.parseTimestamp(json, "time_created");
        if (!json.isNull("passport")) {
            mPassport = Passport.CREATOR.parse(json.getJSONObject("passport"));
        }
        if (!json.isNull("tip_id")) {
            mTipId = json.optString("tip_id");
        }
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("business")) {
            mBusiness = YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        }
        mDateCreated = JsonUtil.parseTimestamp(json, "date_created");
        if (!json.isNull("user_name")) {
            mUserName = json.optString("user_name");
        }
        if (!json.isNull("user_photo_url")) {
            mUserPhotoUrl = json.optString("user_photo_url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mTimeCreated != null) {
            json.put("time_created", mTimeCreated.getTime() / 1000);
        }
        if (mPassport != null) {
            json.put("passport", mPassport.writeJSON());
        }
        if (mTipId != null) {
            json.put("tip_id", mTipId);
        }
        if (mText != null) {
            json.put("text", mText);
        }
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        if (mId != null) {
            json.put("id", mId);
        }
        if (mBusiness != null) {
            json.put("business", mBusiness.writeJSON());
        }
        if (mDateCreated != null) {
            json.put("date_created", mDateCreated.getTime() / 1000);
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
        return Objects.equals(mTimeCreated, that.mTimeCreated)
                && Objects.equals(mPassport, that.mPassport)
                && Objects.equals(mTipId, that.mTipId)
                && Objects.equals(mText, that.mText)
                && Objects.equals(mUserId, that.mUserId)
                && Objects.equals(mId, that.mId)
                && Objects.equals(mBusiness, that.mBusiness)
                && Objects.equals(mDateCreated, that.mDateCreated)
                && Objects.equals(mUserName, that.mUserName)
                && Objects.equals(mUserPhotoUrl, that.mUserPhotoUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTimeCreated, mPassport, mTipId, mText, mUserId, mId, mBusiness, mDateCreated, mUserName, mUserPhotoUrl);
    }

}
