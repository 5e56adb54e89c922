package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Video}: its fields, Parcel and JSON forms. Edit Video, not this file.
 */
public abstract class BaseVideo implements Parcelable, MediaItem {

    protected String mVideoId;
    protected FeedbackState mExtras;
    protected String mVideoUrl;
    protected String mGallery;
    protected String mThumbnailUrl;
    protected String mUrl;
    protected int position;
    protected boolean playing;
    protected String videoId;
    protected String videoSource;

    protected BaseVideo() {
        super();
    }

    public String getVideoId() {
        return mVideoId;
    }

    public FeedbackState getExtras() {
        return mExtras;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public String getGallery() {
        return mGallery;
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mVideoId);
        parcel.writeValue(mExtras);
        parcel.writeValue(mVideoUrl);
        parcel.writeValue(mGallery);
        parcel.writeValue(mThumbnailUrl);
        parcel.writeValue(mUrl);
        parcel.writeInt(position);
        parcel.writeInt(playing ? 1 : 0);
        parcel.writeValue(videoId);
        parcel.writeValue(videoSource);
    }

    public void readFromParcel(Parcel parcelSource) {
        mVideoId = (String) parcelSource.readValue(String.class.getClassLoader());
        mExtras = (FeedbackState) parcelSource.readValue(FeedbackState.class.getClassLoader());
        mVideoUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        mGallery = (String) parcelSource.readValue(String.class.getClassLoader());
        mThumbnailUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        mUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        position = parcelSource.readInt();
        playing = parcelSource.readInt() != 0;
        videoId = (String) parcelSource.readValue(String.class.getClassLoader());
        videoSource = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("video_id")) {
            mVideoId = json.optString("video_id");
        }
        if (!json.isNull("video_url")) {
            mVideoUrl = json.optString("video_url");
        }
        if (!json.isNull("gallery")) {
            mGallery = json.optString("gallery");
        }
        if (!json.isNull("thumbnail_url")) {
            mThumbnailUrl = json.optString("thumbnail_url");
        }
        if (!json.isNull("url")) {
            mUrl = json.optString("url");
        }
        position = json.optInt("position");
        playing = json.optBoolean("playing");
        if (!json.isNull("video_id")) {
            videoId = json.optString("video_id");
        }
        if (!json.isNull("video_source")) {
            videoSource = json.optString("video_source");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mVideoId != null) {
            json.put("video_id", mVideoId);
        }
        if (mVideoUrl != null) {
            json.put("video_url", mVideoUrl);
        }
        if (mGallery != null) {
            json.put("gallery", mGallery);
        }
        if (mThumbnailUrl != null) {
            json.put("thumbnail_url", mThumbnailUrl);
        }
        if (mUrl != null) {
            json.put("url", mUrl);
        }
        json.put("position", position);
        json.put("playing", playing);
        if (videoId != null) {
            json.put("video_id", videoId);
        }
        if (videoSource != null) {
            json.put("video_source", videoSource);
        }
        return json;
    }
}
