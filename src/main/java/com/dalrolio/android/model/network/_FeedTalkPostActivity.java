package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FeedTalkPostActivity}: its fields, Parcel and JSON forms. Edit FeedTalkPostActivity, not this file.
 */
public abstract class _FeedTalkPostActivity implements Parcelable {

    protected YelpBusiness mBusiness;
    protected Event mEvent;
    protected String mTalkPost;
    protected String mTalkTopic;

    protected _FeedTalkPostActivity() {
        super();
    }

    public YelpBusiness getBusiness() {
        return mBusiness;
    }

    public Event getEvent() {
        return mEvent;
    }

    public String getTalkPost() {
        return mTalkPost;
    }

    public String getTalkTopic() {
        return mTalkTopic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusiness);
        parcel.writeValue(mEvent);
        parcel.writeValue(mTalkPost);
        parcel.writeValue(mTalkTopic);
    }

    public void readFromParcel(Parcel parcelSource) {
        mBusiness = (YelpBusiness) parcelSource.readValue(YelpBusiness.class.getClassLoader());
        mEvent = (Event) parcelSource.readValue(Event.class.getClassLoader());
        mTalkPost = (String) parcelSource.readValue(String.class.getClassLoader());
        mTalkTopic = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("talk_post")) {
            mTalkPost = json.optString("talk_post");
        }
        if (!json.isNull("talk_topic")) {
            mTalkTopic = json.optString("talk_topic");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mTalkPost != null) {
            json.put("talk_post", mTalkPost);
        }
        if (mTalkTopic != null) {
            json.put("talk_topic", mTalkTopic);
        }
        return json;
    }
}
