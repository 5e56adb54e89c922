package com.dalrolio.android.serializable;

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
 * Generated base of {@link Alert}: its fields, Parcel and JSON forms. Edit Alert, not this file.
 */
public abstract class _Alert implements Parcelable {

    protected List<AlertAction> mActions;
    protected int mCount;
    protected Date mCreatedTime;
    protected String mId;
    protected String mImageUrl;
    protected boolean mIsUnread;
    protected String mSubtitle;
    protected String mText;
    protected String mTitle;
    protected String mType;
    protected String mUrl;
    protected String mUserId;
    protected String mOpenUrl;
    protected Photo mPhoto;

    protected _Alert() {
        super();
    }

    public List<AlertAction> getActions() {
        return mActions;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getOpenUrl() {
        return mOpenUrl;
    }

    public Photo getPhoto() {
        return mPhoto;
    }

    public String getTypeName() {
        return mType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mActions);
        parcel.writeInt(mCount);
        parcel.writeValue(mCreatedTime);
        parcel.writeValue(mId);
        parcel.writeValue(mImageUrl);
        parcel.writeInt(mIsUnread ? 1 : 0);
        parcel.writeValue(mSubtitle);
        parcel.writeValue(mText);
        parcel.writeValue(mTitle);
        parcel.writeValue(mType);
        parcel.writeValue(mUrl);
        parcel.writeValue(mUserId);
        parcel.writeValue(mOpenUrl);
        parcel.writeValue(mPhoto);
    }

    public void readFromParcel(Parcel in) {
        mActions = (List<AlertAction>) in.readValue(_Alert.class.getClassLoader());
        mCount = in.readInt();
        mCreatedTime = (Date) in.readValue(_Alert.class.getClassLoader());
        mId = (String) in.readValue(_Alert.class.getClassLoader());
        mImageUrl = (String) in.readValue(_Alert.class.getClassLoader());
        mIsUnread = in.readInt() != 0;
        mSubtitle = (String) in.readValue(_Alert.class.getClassLoader());
        mText = (String) in.readValue(_Alert.class.getClassLoader());
        mTitle = (String) in.readValue(_Alert.class.getClassLoader());
        mType = (String) in.readValue(_Alert.class.getClassLoader());
        mUrl = (String) in.readValue(_Alert.class.getClassLoader());
        mUserId = (String) in.readValue(_Alert.class.getClassLoader());
        mOpenUrl = (String) in.readValue(_Alert.class.getClassLoader());
        mPhoto = (Photo) in.readValue(_Alert.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("actions")) {
            mActions = JsonUtil.parseJsonList(json.getJSONArray("actions"), AlertAction.CREATOR);
        } else {
            mActions = new ArrayList<AlertAction>();
        }
        mCount = json.optInt("count");
        mCreatedTime = JsonUtil.parseTimestamp(json, "created_time");
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("image_url")) {
            mImageUrl = json.optString("image_url");
        }
        mIsUnread = json.optBoolean("is_unread");
        if (!json.isNull("subtitle")) {
            mSubtitle = json.optString("subtitle");
        }
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("type")) {
            mType = json.optString("type");
        }
        if (!json.isNull("url")) {
            mUrl = json.optString("url");
        }
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        if (!json.isNull("open_url")) {
            mOpenUrl = json.optString("open_url");
        }
        if (!json.isNull("photo")) {
            mPhoto = Photo.CREATOR.parse(json.getJSONObject("photo"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mActions != null) {
            JSONArray array = new JSONArray();
            for (AlertAction item : mActions) {
                array.put(item.writeJSON());
            }
            json.put("actions", array);
        }
        json.put("count", mCount);
        if (mCreatedTime != null) {
            json.put("created_time", mCreatedTime.getTime() / 1000);
        }
        if (mId != null) {
            json.put("id", mId);
        }
        if (mImageUrl != null) {
            json.put("image_url", mImageUrl);
        }
        json.put("is_unread", mIsUnread);
        if (mSubtitle != null) {
            json.put("subtitle", mSubtitle);
        }
        if (mText != null) {
            json.put("text", mText);
        }
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mType != null) {
            json.put("type", mType);
        }
        if (mUrl != null) {
            json.put("url", mUrl);
        }
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        if (mOpenUrl != null) {
            json.put("open_url", mOpenUrl);
        }
        if (mPhoto != null) {
            json.put("photo", mPhoto.writeJSON());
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
        _Alert that = (_Alert) object;
        return Objects.equals(mActions, that.mActions)
                && mCount == that.mCount
                && Objects.equals(mCreatedTime, that.mCreatedTime)
                && Objects.equals(mId, that.mId)
                && Objects.equals(mImageUrl, that.mImageUrl)
                && mIsUnread == that.mIsUnread
                && Objects.equals(mSubtitle, that.mSubtitle)
                && Objects.equals(mText, that.mText)
                && Objects.equals(mTitle, that.mTitle)
                && Objects.equals(mType, that.mType)
                && Objects.equals(mUrl, that.mUrl)
                && Objects.equals(mUserId, that.mUserId)
                && Objects.equals(mOpenUrl, that.mOpenUrl)
                && Objects.equals(mPhoto, that.mPhoto);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mActions, mCount, mCreatedTime, mId, mImageUrl, mIsUnread, mSubtitle, mText, mTitle, mType, mUrl, mUserId, mOpenUrl, mPhoto);
    }

}
