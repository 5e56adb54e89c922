package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link TalkMessage}: its fields, Parcel and JSON forms. Edit TalkMessage, not this file.
 */
public abstract class _TalkMessage implements Parcelable {

    protected String mText;
    protected String mTopicId;
    protected String mUserName;

    protected _TalkMessage() {
        super();
    }

    public String getText() {
        return mText;
    }

    public String getTopicId() {
        return mTopicId;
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
        parcel.writeValue(mText);
        parcel.writeValue(mTopicId);
        parcel.writeValue(mUserName);
    }

    public void readFromParcel(Parcel in) {
        mText = (String) in.readValue(String.class.getClassLoader());
        mTopicId = (String) in.readValue(String.class.getClassLoader());
        mUserName = (String) in.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("topic_id")) {
            mTopicId = json.optString("topic_id");
        }
        if (!json.isNull("user_name")) {
            mUserName = json.optString("user_name");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mText != null) {
            json.put("text", mText);
        }
        if (mTopicId != null) {
            json.put("topic_id", mTopicId);
        }
        if (mUserName != null) {
            json.put("user_name", mUserName);
        }
        return json;
    }
}
