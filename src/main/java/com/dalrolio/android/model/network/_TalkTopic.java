package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link TalkTopic}: its fields, Parcel and JSON forms. Edit TalkTopic, not this file.
 */
public abstract class _TalkTopic implements Parcelable {

    protected int mLikeCount;
    protected int mReplyCount;
    protected String mUserId;
    protected String category;
    protected String id;
    protected String text;
    protected String userId;

    protected _TalkTopic() {
        super();
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getText() {
        return text;
    }

    public int getReplyCount() {
        return mReplyCount;
    }

    public String getUserId() {
        return mUserId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mLikeCount);
        parcel.writeInt(mReplyCount);
        parcel.writeValue(mUserId);
        parcel.writeValue(category);
        parcel.writeValue(id);
        parcel.writeValue(text);
        parcel.writeValue(userId);
    }

    public void readFromParcel(Parcel parcelSource) {
        mLikeCount = parcelSource.readInt();
        mReplyCount = parcelSource.readInt();
        mUserId = (String) parcelSource.readValue(String.class.getClassLoader());
        category = (String) parcelSource.readValue(String.class.getClassLoader());
        id = (String) parcelSource.readValue(String.class.getClassLoader());
        text = (String) parcelSource.readValue(String.class.getClassLoader());
        userId = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mLikeCount = json.optInt("like_count");
        mReplyCount = json.optInt("reply_count");
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        if (!json.isNull("category")) {
            category = json.optString("category");
        }
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        if (!json.isNull("text")) {
            text = json.optString("text");
        }
        if (!json.isNull("user_id")) {
            userId = json.optString("user_id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("like_count", mLikeCount);
        json.put("reply_count", mReplyCount);
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        if (category != null) {
            json.put("category", category);
        }
        if (id != null) {
            json.put("id", id);
        }
        if (text != null) {
            json.put("text", text);
        }
        if (userId != null) {
            json.put("user_id", userId);
        }
        return json;
    }
}
