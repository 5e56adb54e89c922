package com.dalrolio.android.serializable;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link QuickTip}: its fields, Parcel and JSON forms. Edit QuickTip, not this file.
 */
public abstract class _QuickTip implements Parcelable {

    protected List<String> mFeedbackTypes;
    protected String mId;
    protected Uri mPhotoUri;
    protected int mPositiveFeedback;
    protected String mText;
    protected Date mTime;
    protected String mUserId;
    protected String mUserName;
    protected String mBusinessId;
    protected String mBusinessName;
    protected String mBusinessPhotoUrl;

    protected _QuickTip() {
        super();
    }

    public List<String> getFeedbackTypes() {
        return mFeedbackTypes;
    }

    public String getId() {
        return mId;
    }

    public Uri getPhotoUri() {
        return mPhotoUri;
    }

    public int getPositiveFeedback() {
        return mPositiveFeedback;
    }

    public String getText() {
        return mText;
    }

    public Date getTime() {
        return mTime;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public String getBusinessName() {
        return mBusinessName;
    }

    public String getBusinessPhotoUrl() {
        return mBusinessPhotoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mFeedbackTypes);
        parcel.writeValue(mId);
        parcel.writeValue(mPhotoUri);
        parcel.writeInt(mPositiveFeedback);
        parcel.writeValue(mText);
        parcel.writeValue(mTime);
        parcel.writeValue(mUserId);
        parcel.writeValue(mUserName);
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mBusinessName);
        parcel.writeValue(mBusinessPhotoUrl);
    }

    public void readFromParcel(Parcel in) {
        mFeedbackTypes = (List<String>) in.readValue(_QuickTip.class.getClassLoader());
        mId = (String) in.readValue(_QuickTip.class.getClassLoader());
        mPhotoUri = (Uri) in.readValue(_QuickTip.class.getClassLoader());
        mPositiveFeedback = in.readInt();
        mText = (String) in.readValue(_QuickTip.class.getClassLoader());
        mTime = (Date) in.readValue(_QuickTip.class.getClassLoader());
        mUserId = (String) in.readValue(_QuickTip.class.getClassLoader());
        mUserName = (String) in.readValue(_QuickTip.class.getClassLoader());
        mBusinessId = (String) in.readValue(_QuickTip.class.getClassLoader());
        mBusinessName = (String) in.readValue(_QuickTip.class.getClassLoader());
        mBusinessPhotoUrl = (String) in.readValue(_QuickTip.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("feedback_types")) {
            mFeedbackTypes = JsonUtil.getStringList(json.getJSONArray("feedback_types"));
        } else {
            mFeedbackTypes = new ArrayList<String>();
        }
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("photo_uri")) {
            mPhotoUri = Uri.parse(json.getString("photo_uri"));
        }
        mPositiveFeedback = json.optInt("positive_feedback");
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        mTime = JsonUtil.parseTimestamp(json, "time");
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        if (!json.isNull("user_name")) {
            mUserName = json.optString("user_name");
        }
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
        if (!json.isNull("business_name")) {
            mBusinessName = json.optString("business_name");
        }
        if (!json.isNull("business_photo_url")) {
            mBusinessPhotoUrl = json.optString("business_photo_url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mFeedbackTypes != null) {
            json.put("feedback_types", new JSONArray(mFeedbackTypes));
        }
        if (mId != null) {
            json.put("id", mId);
        }
        if (mPhotoUri != null) {
            json.put("photo_uri", mPhotoUri.toString());
        }
        json.put("positive_feedback", mPositiveFeedback);
        if (mText != null) {
            json.put("text", mText);
        }
        if (mTime != null) {
            json.put("time", mTime.getTime() / 1000);
        }
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        if (mUserName != null) {
            json.put("user_name", mUserName);
        }
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        if (mBusinessName != null) {
            json.put("business_name", mBusinessName);
        }
        if (mBusinessPhotoUrl != null) {
            json.put("business_photo_url", mBusinessPhotoUrl);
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
        _QuickTip that = (_QuickTip) object;
        return Objects.equals(mFeedbackTypes, that.mFeedbackTypes)
                && Objects.equals(mId, that.mId)
                && Objects.equals(mPhotoUri, that.mPhotoUri)
                && mPositiveFeedback == that.mPositiveFeedback
                && Objects.equals(mText, that.mText)
                && Objects.equals(mTime, that.mTime)
                && Objects.equals(mUserId, that.mUserId)
                && Objects.equals(mUserName, that.mUserName)
                && Objects.equals(mBusinessId, that.mBusinessId)
                && Objects.equals(mBusinessName, that.mBusinessName)
                && Objects.equals(mBusinessPhotoUrl, that.mBusinessPhotoUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mFeedbackTypes, mId, mPhotoUri, mPositiveFeedback, mText, mTime, mUserId, mUserName, mBusinessId, mBusinessName, mBusinessPhotoUrl);
    }

}
