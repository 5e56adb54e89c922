package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Compliment}: its fields, Parcel and JSON forms. Edit Compliment, not this file.
 */
public abstract class ComplimentBase implements Parcelable {

    protected String id;
    protected String contentId;
    protected String sourceId;
    protected Date date;
    protected User user;
    protected Photo remoteMedia;

    protected ComplimentBase() {
        super();
    }

    public String getId() {
        return id;
    }

    public String getContentId() {
        return contentId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public Date getDate() {
        return date;
    }

    public User getUser() {
        return user;
    }

    public Photo getRemoteMedia() {
        return remoteMedia;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(contentId);
        parcel.writeString(sourceId);
        parcel.writeValue(date == null ? null : date.getTime());
        parcel.writeParcelable(user, flags);
        parcel.writeParcelable(remoteMedia, flags);
    }

    public void readFromParcel(Parcel source) {
        id = source.readString();
        contentId = source.readString();
        sourceId = source.readString();
        Long time = (Long) source.readValue(Long.class.getClassLoader());
        date = time == null ? null : new Date(time);
        user = source.readParcelable(User.class.getClassLoader());
        remoteMedia = source.readParcelable(Photo.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        id = json.isNull("id") ? null : json.optString("id");
        contentId = json.isNull("content_id") ? null : json.optString("content_id");
        sourceId = json.isNull("source_id") ? null : json.optString("source_id");
        date = JsonUtil.parseTimestamp(json, "date");
        user = json.isNull("user") ? null : User.CREATOR.parse(json.getJSONObject("user"));
        remoteMedia = json.isNull("remote_media") ? null : Photo.CREATOR.parse(json.getJSONObject("remote_media"));
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("id", id);
        json.putOpt("content_id", contentId);
        json.putOpt("source_id", sourceId);
        if (date != null) {
            json.put("date", date.getTime() / 1000);
        }
        if (user != null) {
            json.put("user", user.writeJSON());
        }
        if (remoteMedia != null) {
            json.put("remote_media", remoteMedia.writeJSON());
        }
        return json;
    }
}
