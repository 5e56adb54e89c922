package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.util.VideoMetadata;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;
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
    protected VideoMetadata videoInfo;
    protected int width;
    protected int position;
    protected String link;
    protected Passport passport;
    protected String caption;
    protected Date date;
    protected String authorName;
    protected String thumbnailUrl;

    protected _Video() {
        super();
    }

    public String getComplimentableId() {
        return complimentableId;
    }

    public int getWidth() {
        return width;
    }

    public int getPosition() {
        return position;
    }

    public String getLink() {
        return link;
    }

    public Passport getPassport() {
        return passport;
    }

    public String getCaption() {
        return caption;
    }

    public Date getDate() {
        return date;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getSource() {
        return source;
    }

    public VideoMetadata getVideoInfo() {
        return videoInfo;
    }

    public int getFeedbackCount() {
        return feedbackCount;
    }

    public boolean isLiked() {
        return liked;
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
        parcel.writeInt(width);
        parcel.writeInt(position);
        parcel.writeValue(link);
        parcel.writeValue(passport);
        parcel.writeValue(caption);
        parcel.writeValue(date);
        parcel.writeValue(authorName);
        parcel.writeValue(thumbnailUrl);
    }

    public void readFromParcel(Parcel in) {
        complimentableId = (String) in.readValue(_Video.class.getClassLoader());
        feedbackCount = in.readInt();
        liked = in.readInt() != 0;
        source = (String) in.readValue(_Video.class.getClassLoader());
        videoInfo = (VideoMetadata) in.readValue(_Video.class.getClassLoader());
        width = in.readInt();
        position = in.readInt();
        link = (String) in.readValue(_Video.class.getClassLoader());
        passport = (Passport) in.readValue(_Video.class.getClassLoader());
        caption = (String) in.readValue(_Video.class.getClassLoader());
        date = (Date) in.readValue(_Video.class.getClassLoader());
        authorName = (String) in.readValue(_Video.class.getClassLoader());
        thumbnailUrl = (String) in.readValue(_Video.class.getClassLoader());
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
            videoInfo = VideoMetadata.CREATOR.parse(json.getJSONObject("video_info"));
        }
        width = json.optInt("width");
        position = json.optInt("position");
        if (!json.isNull("link")) {
            link = json.optString("link");
        }
        if (!json.isNull("passport")) {
            passport = Passport.CREATOR.parse(json.getJSONObject("passport"));
        }
        if (!json.isNull("caption")) {
            caption = json.optString("caption");
        }
        date = JsonUtil.parseTimestamp(json, "date");
        if (!json.isNull("author_name")) {
            authorName = json.optString("author_name");
        }
        if (!json.isNull("thumbnail_url")) {
            thumbnailUrl = json.optString("thumbnail_url");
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
            json.put("video_info", new JSONObject().putOpt("name", videoInfo.getName()));
        }
        json.put("width", width);
        json.put("position", position);
        if (link != null) {
            json.put("link", link);
        }
        if (passport != null) {
            json.put("passport", passport.writeJSON());
        }
        if (caption != null) {
            json.put("caption", caption);
        }
        if (date != null) {
            json.put("date", date.getTime() / 1000);
        }
        if (authorName != null) {
            json.put("author_name", authorName);
        }
        if (thumbnailUrl != null) {
            json.put("thumbnail_url", thumbnailUrl);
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
                && Objects.equals(videoInfo, that.videoInfo)
                && width == that.width
                && position == that.position
                && Objects.equals(link, that.link)
                && Objects.equals(passport, that.passport)
                && Objects.equals(caption, that.caption)
                && Objects.equals(date, that.date)
                && Objects.equals(authorName, that.authorName)
                && Objects.equals(thumbnailUrl, that.thumbnailUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(complimentableId, feedbackCount, liked, source, videoInfo, width, position, link, passport, caption, date, authorName, thumbnailUrl);
    }

}
