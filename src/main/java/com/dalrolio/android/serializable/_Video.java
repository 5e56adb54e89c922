package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Video}: its fields, Parcel and JSON forms. Edit Video, not this file.
 */
public abstract class _Video implements Parcelable {

    protected String complimentableId;
    protected int feedbackCount;
    protected boolean liked;
    protected String source;
    protected String videoInfo;

    protected _Video() {
        super();
    }

    public String getComplimentableId() {
        return complimentableId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(complimentableId);
        parcel.writeInt(feedbackCount);
        parcel.writeInt(liked ? 1 : 0);
        parcel.writeValue(source);
        parcel.writeValue(videoInfo);
    }

    public void readFromParcel(Parcel source) {
        complimentableId = (String) source.readValue(_Video.class.getClassLoader());
        feedbackCount = source.readInt();
        liked = source.readInt() != 0;
        source = (String) source.readValue(_Video.class.getClassLoader());
        videoInfo = (String) source.readValue(_Video.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("complimentable_id")) {
            complimentableId = json.optString("complimentable_id");
        }
        feedbackCount = json.optInt("feedback_count");
        liked = json.optBoolean("liked");
        if (!json.isNull("source")) {
            source = json.optString("source");
        }
        if (!json.isNull("video_info")) {
            videoInfo = json.optString("video_info");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (complimentableId != null) {
            json.put("complimentable_id", complimentableId);
        }
        json.put("feedback_count", feedbackCount);
        json.put("liked", liked);
        if (source != null) {
            json.put("source", source);
        }
        if (videoInfo != null) {
            json.put("video_info", videoInfo);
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
        _Video that = (_Video) object;
        return Objects.equals(complimentableId, that.complimentableId)
                && feedbackCount == that.feedbackCount
                && liked == that.liked
                && Objects.equals(source, that.source)
                && Objects.equals(videoInfo, that.videoInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(complimentableId, feedbackCount, liked, source, videoInfo);
    }

}
