package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link QuickTipFeedback}: its fields, Parcel and JSON forms. Edit QuickTipFeedback, not this file.
 */
public abstract class _QuickTipFeedback implements Parcelable {

    protected String mText;
    protected String mBusiness;
    protected Date mDateCreated;
    protected String mId;
    protected String mQuicktipId;
    protected String mUserId;
    protected String mUserName;
    protected String mUserPhotoUrl;

    protected _QuickTipFeedback() {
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

    public String getQuicktipId() {
        return mQuicktipId;
    }

    public String getText() {
        return mText;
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
        parcel.writeValue(mText);
        parcel.writeValue(mBusiness);
        parcel.writeValue(mDateCreated);
        parcel.writeValue(mId);
        parcel.writeValue(mQuicktipId);
        parcel.writeValue(mUserId);
        parcel.writeValue(mUserName);
        parcel.writeValue(mUserPhotoUrl);
    }

    public void readFromParcel(Parcel source) {
        mText = (String) source.readValue(_QuickTipFeedback.class.getClassLoader());
        mBusiness = (String) source.readValue(_QuickTipFeedback.class.getClassLoader());
        mDateCreated = (Date) source.readValue(_QuickTipFeedback.class.getClassLoader());
        mId = (String) source.readValue(_QuickTipFeedback.class.getClassLoader());
        mQuicktipId = (String) source.readValue(_QuickTipFeedback.class.getClassLoader());
        mUserId = (String) source.readValue(_QuickTipFeedback.class.getClassLoader());
        mUserName = (String) source.readValue(_QuickTipFeedback.class.getClassLoader());
        mUserPhotoUrl = (String) source.readValue(_QuickTipFeedback.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("business")) {
            mBusiness = json.optString("business");
        }
        mDateCreated = JsonUtil.parseTimestamp(json, "date_created");
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("quicktip_id")) {
            mQuicktipId = json.optString("quicktip_id");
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
        if (mText != null) {
            json.put("text", mText);
        }
        if (mBusiness != null) {
            json.put("business", mBusiness);
        }
        if (mDateCreated != null) {
            json.put("date_created", mDateCreated.getTime() / 1000);
        }
        if (mId != null) {
            json.put("id", mId);
        }
        if (mQuicktipId != null) {
            json.put("quicktip_id", mQuicktipId);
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
        _QuickTipFeedback that = (_QuickTipFeedback) object;
        return Objects.equals(mText, that.mText)
                && Objects.equals(mBusiness, that.mBusiness)
                && Objects.equals(mDateCreated, that.mDateCreated)
                && Objects.equals(mId, that.mId)
                && Objects.equals(mQuicktipId, that.mQuicktipId)
                && Objects.equals(mUserId, that.mUserId)
                && Objects.equals(mUserName, that.mUserName)
                && Objects.equals(mUserPhotoUrl, that.mUserPhotoUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mText, mBusiness, mDateCreated, mId, mQuicktipId, mUserId, mUserName, mUserPhotoUrl);
    }

}
