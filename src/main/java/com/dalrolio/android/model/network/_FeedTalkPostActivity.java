package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.TalkMessage;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FeedTalkPostActivity}: its fields, Parcel and JSON forms. Edit FeedTalkPostActivity, not this file.
 */
public abstract class _FeedTalkPostActivity implements Parcelable {

    protected User mUser;
    protected TalkMessage mTalkPost;
    protected TalkTopic mTalkTopic;

    protected _FeedTalkPostActivity() {
        super();
    }

    public User getUser() {
        return mUser;
    }

    public TalkMessage getTalkPost() {
        return mTalkPost;
    }

    public TalkTopic getTalkTopic() {
        return mTalkTopic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mUser);
        parcel.writeValue(mTalkPost);
        parcel.writeValue(mTalkTopic);
    }

    public void readFromParcel(Parcel in) {
        mUser = (User) in.readValue(_FeedTalkPostActivity.class.getClassLoader());
        mTalkPost = (TalkMessage) in.readValue(_FeedTalkPostActivity.class.getClassLoader());
        mTalkTopic = (TalkTopic) in.readValue(_FeedTalkPostActivity.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("user")) {
            mUser = User.CREATOR.parse(json.getJSONObject("user"));
        }
        if (!json.isNull("talk_post")) {
            mTalkPost = TalkMessage.CREATOR.parse(json.getJSONObject("talk_post"));
        }
        if (!json.isNull("talk_topic")) {
            mTalkTopic = TalkTopic.CREATOR.parse(json.getJSONObject("talk_topic"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mUser != null) {
            json.put("user", mUser.writeJSON());
        }
        if (mTalkPost != null) {
            json.put("talk_post", mTalkPost.writeJSON());
        }
        if (mTalkTopic != null) {
            json.put("talk_topic", mTalkTopic.writeJSON());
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
        _FeedTalkPostActivity that = (_FeedTalkPostActivity) object;
        return Objects.equals(mUser, that.mUser)
                && Objects.equals(mTalkPost, that.mTalkPost)
                && Objects.equals(mTalkTopic, that.mTalkTopic);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mUser, mTalkPost, mTalkTopic);
    }

}
