package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Photo}: its fields, Parcel and JSON forms. Edit Photo, not this file.
 */
public abstract class MediaBase implements Parcelable, PhotoLike {

    protected Date timestamp;
    protected BusinessRef business;
    protected String imageUrl;
    protected String photoId;
    protected String id;
    protected String caption;
    protected String altImage;
    protected String altText;
    protected String typeString;
    protected List<String> feedbackTypes;
    protected List<String> tags;
    protected String smallUrl;
    protected String urlPrefix;
    protected String urlSuffix;
    protected String squareUrl;
    protected String squareThumbUrl;
    protected int commentCount;
    protected int sortOrder;
    protected int width;
    protected int height;

    protected MediaBase() {
        super();
    }

    protected MediaBase(Date timestamp, BusinessRef business, String imageUrl, String photoId, String id, String caption, String altImage, String altText, int commentCount, int width, int height) {
        this.timestamp = timestamp;
        this.business = business;
        this.imageUrl = imageUrl;
        this.photoId = photoId;
        this.id = id;
        this.caption = caption;
        this.altImage = altImage;
        this.altText = altText;
        this.commentCount = commentCount;
        this.width = width;
        this.height = height;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public BusinessRef getBusiness() {
        return business;
    }

    /** The id of the business the media was taken at, null when it names none. */
    public String getBusinessId() {
        return business == null ? null : business.getId();
    }

    public String getId() {
        return id;
    }

    public String getIdentifier() {
        return id;
    }

    public String getTitle() {
        return caption;
    }

    public String getCaption() {
        return caption;
    }

    public String getTypeString() {
        return typeString;
    }

    public List<String> getFeedbackTypes() {
        return feedbackTypes;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(timestamp == null ? null : timestamp.getTime());
        parcel.writeParcelable(business, flags);
        parcel.writeString(imageUrl);
        parcel.writeString(photoId);
        parcel.writeString(id);
        parcel.writeString(caption);
        parcel.writeString(altImage);
        parcel.writeString(altText);
        parcel.writeString(typeString);
        parcel.writeStringList(feedbackTypes);
        parcel.writeStringList(tags);
        parcel.writeString(smallUrl);
        parcel.writeString(urlPrefix);
        parcel.writeString(urlSuffix);
        parcel.writeString(squareUrl);
        parcel.writeString(squareThumbUrl);
        parcel.writeInt(commentCount);
        parcel.writeInt(sortOrder);
        parcel.writeInt(width);
        parcel.writeInt(height);
    }

    public void readFromParcel(Parcel source) {
        Long time = (Long) source.readValue(Long.class.getClassLoader());
        timestamp = time == null ? null : new Date(time);
        business = source.readParcelable(BusinessRef.class.getClassLoader());
        imageUrl = source.readString();
        photoId = source.readString();
        id = source.readString();
        caption = source.readString();
        altImage = source.readString();
        altText = source.readString();
        typeString = source.readString();
        feedbackTypes = source.createStringArrayList();
        tags = source.createStringArrayList();
        smallUrl = source.readString();
        urlPrefix = source.readString();
        urlSuffix = source.readString();
        squareUrl = source.readString();
        squareThumbUrl = source.readString();
        commentCount = source.readInt();
        sortOrder = source.readInt();
        width = source.readInt();
        height = source.readInt();
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        timestamp = JsonUtil.parseTimestamp(json, "time_created");
        business = json.isNull("business") ? null : BusinessRef.CREATOR.parse(json.getJSONObject("business"));
        imageUrl = json.isNull("url") ? null : json.optString("url");
        photoId = json.isNull("photo_id") ? null : json.optString("photo_id");
        id = json.isNull("id") ? null : json.optString("id");
        caption = json.isNull("caption") ? null : json.optString("caption");
        altImage = json.isNull("alt_image") ? null : json.optString("alt_image");
        altText = json.isNull("alt_text") ? null : json.optString("alt_text");
        typeString = json.isNull("type") ? null : json.optString("type");
        feedbackTypes = json.isNull("feedback_types") ? new ArrayList<String>() : JsonUtil.getStringList(json.optJSONArray("feedback_types"));
        tags = json.isNull("tags") ? new ArrayList<String>() : JsonUtil.getStringList(json.optJSONArray("tags"));
        smallUrl = json.isNull("small_url") ? null : json.optString("small_url");
        urlPrefix = json.isNull("url_prefix") ? null : json.optString("url_prefix");
        urlSuffix = json.isNull("url_suffix") ? null : json.optString("url_suffix");
        squareUrl = json.isNull("square_url") ? null : json.optString("square_url");
        squareThumbUrl = json.isNull("square_thumb_url") ? null : json.optString("square_thumb_url");
        commentCount = json.optInt("comment_count");
        sortOrder = json.optInt("sort_order");
        width = json.optInt("width");
        height = json.optInt("height");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (timestamp != null) {
            json.put("time_created", timestamp.getTime() / 1000);
        }
        if (business != null) {
            json.put("business", business.writeJSON());
        }
        json.putOpt("url", imageUrl);
        json.putOpt("photo_id", photoId);
        json.putOpt("id", id);
        json.putOpt("caption", caption);
        json.putOpt("alt_image", altImage);
        json.putOpt("alt_text", altText);
        json.putOpt("type", typeString);
        if (feedbackTypes != null) {
            json.put("feedback_types", new JSONArray(feedbackTypes));
        }
        if (tags != null) {
            json.put("tags", new JSONArray(tags));
        }
        json.putOpt("small_url", smallUrl);
        json.putOpt("url_prefix", urlPrefix);
        json.putOpt("url_suffix", urlSuffix);
        json.putOpt("square_url", squareUrl);
        json.putOpt("square_thumb_url", squareThumbUrl);
        json.put("comment_count", commentCount);
        json.put("sort_order", sortOrder);
        json.put("width", width);
        json.put("height", height);
        return json;
    }
}
