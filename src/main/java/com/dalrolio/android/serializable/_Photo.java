package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.User;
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
 * Generated base of {@link Photo}: its fields, Parcel and JSON forms. Edit Photo, not this file.
 */
public abstract class _Photo implements Parcelable {

    protected List<String> feedbackTags;
    protected String feedbackUrl;
    protected String id;
    protected String photoKey;
    protected String photoTypeName;
    protected String urlPrefix;
    protected String urlSuffix;
    protected User user;
    protected String businessId;
    protected String caption;
    protected String complimentableId;
    protected int feedbackCount;
    protected int feedbackPositiveCount;
    protected String mediumUrl;
    protected String userId;
    protected int width;
    protected int position;
    protected String link;
    protected Passport passport;
    protected Date date;
    protected String authorName;
    protected String url;
    protected List<String> tagList;

    protected _Photo(String businessId, String caption, User user, String feedbackUrl, String id, String photoKey, String url, String urlPrefix, String urlSuffix, String photoTypeName, List<String> feedbackTags, List<String> tagList, int feedbackCount, int feedbackPositiveCount) {
        this();
        this.businessId = businessId;
        this.caption = caption;
        this.user = user;
        this.feedbackUrl = feedbackUrl;
        this.id = id;
        this.photoKey = photoKey;
        this.url = url;
        this.urlPrefix = urlPrefix;
        this.urlSuffix = urlSuffix;
        this.photoTypeName = photoTypeName;
        this.feedbackTags = feedbackTags;
        this.tagList = tagList;
        this.feedbackCount = feedbackCount;
        this.feedbackPositiveCount = feedbackPositiveCount;
    }

    protected _Photo() {
        super();
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getCaption() {
        return caption;
    }

    public String getComplimentableId() {
        return complimentableId;
    }

    public int getFeedbackCount() {
        return feedbackCount;
    }

    public int getFeedbackPositiveCount() {
        return feedbackPositiveCount;
    }

    public String getId() {
        return id;
    }

    public String getMediumUrl() {
        return mediumUrl;
    }

    public String getPhotoTypeName() {
        return photoTypeName;
    }

    public String getUserId() {
        return userId;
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

    public Date getDate() {
        return date;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(feedbackTags);
        parcel.writeValue(feedbackUrl);
        parcel.writeValue(id);
        parcel.writeValue(photoKey);
        parcel.writeValue(photoTypeName);
        parcel.writeValue(urlPrefix);
        parcel.writeValue(urlSuffix);
        parcel.writeValue(user);
        parcel.writeValue(businessId);
        parcel.writeValue(caption);
        parcel.writeValue(complimentableId);
        parcel.writeInt(feedbackCount);
        parcel.writeInt(feedbackPositiveCount);
        parcel.writeValue(mediumUrl);
        parcel.writeValue(userId);
        parcel.writeInt(width);
        parcel.writeInt(position);
        parcel.writeValue(link);
        parcel.writeValue(passport);
        parcel.writeValue(date);
        parcel.writeValue(authorName);
        parcel.writeValue(url);
        parcel.writeValue(tagList);
    }

    public void readFromParcel(Parcel in) {
        feedbackTags = (List<String>) in.readValue(_Photo.class.getClassLoader());
        feedbackUrl = (String) in.readValue(_Photo.class.getClassLoader());
        id = (String) in.readValue(_Photo.class.getClassLoader());
        photoKey = (String) in.readValue(_Photo.class.getClassLoader());
        photoTypeName = (String) in.readValue(_Photo.class.getClassLoader());
        urlPrefix = (String) in.readValue(_Photo.class.getClassLoader());
        urlSuffix = (String) in.readValue(_Photo.class.getClassLoader());
        user = (User) in.readValue(_Photo.class.getClassLoader());
        businessId = (String) in.readValue(_Photo.class.getClassLoader());
        caption = (String) in.readValue(_Photo.class.getClassLoader());
        complimentableId = (String) in.readValue(_Photo.class.getClassLoader());
        feedbackCount = in.readInt();
        feedbackPositiveCount = in.readInt();
        mediumUrl = (String) in.readValue(_Photo.class.getClassLoader());
        userId = (String) in.readValue(_Photo.class.getClassLoader());
        width = in.readInt();
        position = in.readInt();
        link = (String) in.readValue(_Photo.class.getClassLoader());
        passport = (Passport) in.readValue(_Photo.class.getClassLoader());
        date = (Date) in.readValue(_Photo.class.getClassLoader());
        authorName = (String) in.readValue(_Photo.class.getClassLoader());
        url = (String) in.readValue(_Photo.class.getClassLoader());
        tagList = (List<String>) in.readValue(_Photo.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("feedback_tags")) {
            feedbackTags = JsonUtil.getStringList(json.getJSONArray("feedback_tags"));
        } else {
            feedbackTags = new ArrayList<String>();
        }
        if (!json.isNull("feedback_url")) {
            feedbackUrl = json.optString("feedback_url");
        }
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        if (!json.isNull("photo_key")) {
            photoKey = json.optString("photo_key");
        }
        if (!json.isNull("photo_type_name")) {
            photoTypeName = json.optString("photo_type_name");
        }
        if (!json.isNull("url_prefix")) {
            urlPrefix = json.optString("url_prefix");
        }
        if (!json.isNull("url_suffix")) {
            urlSuffix = json.optString("url_suffix");
        }
        if (!json.isNull("user")) {
            user = User.CREATOR.parse(json.getJSONObject("user"));
        }
        if (!json.isNull("business_id")) {
            businessId = json.optString("business_id");
        }
        if (!json.isNull("caption")) {
            caption = json.optString("caption");
        }
        if (!json.isNull("complimentable_id")) {
            complimentableId = json.optString("complimentable_id");
        }
        feedbackCount = json.optInt("feedback_count");
        feedbackPositiveCount = json.optInt("feedback_positive_count");
        if (!json.isNull("medium_url")) {
            mediumUrl = json.optString("medium_url");
        }
        if (!json.isNull("user_id")) {
            userId = json.optString("user_id");
        }
        width = json.optInt("width");
        position = json.optInt("position");
        if (!json.isNull("link")) {
            link = json.optString("link");
        }
        if (!json.isNull("passport")) {
            passport = Passport.CREATOR.parse(json.getJSONObject("passport"));
        }
        date = JsonUtil.parseTimestamp(json, "date");
        if (!json.isNull("author_name")) {
            authorName = json.optString("author_name");
        }
        if (!json.isNull("url")) {
            url = json.optString("url");
        }
        if (!json.isNull("tag_list")) {
            tagList = JsonUtil.getStringList(json.getJSONArray("tag_list"));
        } else {
            tagList = new ArrayList<String>();
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (feedbackTags != null) {
            json.put("feedback_tags", new JSONArray(feedbackTags));
        }
        if (feedbackUrl != null) {
            json.put("feedback_url", feedbackUrl);
        }
        if (id != null) {
            json.put("id", id);
        }
        if (photoKey != null) {
            json.put("photo_key", photoKey);
        }
        if (photoTypeName != null) {
            json.put("photo_type_name", photoTypeName);
        }
        if (urlPrefix != null) {
            json.put("url_prefix", urlPrefix);
        }
        if (urlSuffix != null) {
            json.put("url_suffix", urlSuffix);
        }
        if (user != null) {
            json.put("user", user.writeJSON());
        }
        if (businessId != null) {
            json.put("business_id", businessId);
        }
        if (caption != null) {
            json.put("caption", caption);
        }
        if (complimentableId != null) {
            json.put("complimentable_id", complimentableId);
        }
        json.put("feedback_count", feedbackCount);
        json.put("feedback_positive_count", feedbackPositiveCount);
        if (mediumUrl != null) {
            json.put("medium_url", mediumUrl);
        }
        if (userId != null) {
            json.put("user_id", userId);
        }
        json.put("width", width);
        json.put("position", position);
        if (link != null) {
            json.put("link", link);
        }
        if (passport != null) {
            json.put("passport", passport.writeJSON());
        }
        if (date != null) {
            json.put("date", date.getTime() / 1000);
        }
        if (authorName != null) {
            json.put("author_name", authorName);
        }
        if (url != null) {
            json.put("url", url);
        }
        if (tagList != null) {
            json.put("tag_list", new JSONArray(tagList));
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
        _Photo that = (_Photo) object;
        return Objects.equals(feedbackTags, that.feedbackTags)
                && Objects.equals(feedbackUrl, that.feedbackUrl)
                && Objects.equals(id, that.id)
                && Objects.equals(photoKey, that.photoKey)
                && Objects.equals(photoTypeName, that.photoTypeName)
                && Objects.equals(urlPrefix, that.urlPrefix)
                && Objects.equals(urlSuffix, that.urlSuffix)
                && Objects.equals(user, that.user)
                && Objects.equals(businessId, that.businessId)
                && Objects.equals(caption, that.caption)
                && Objects.equals(complimentableId, that.complimentableId)
                && feedbackCount == that.feedbackCount
                && feedbackPositiveCount == that.feedbackPositiveCount
                && Objects.equals(mediumUrl, that.mediumUrl)
                && Objects.equals(userId, that.userId)
                && width == that.width
                && position == that.position
                && Objects.equals(link, that.link)
                && Objects.equals(passport, that.passport)
                && Objects.equals(date, that.date)
                && Objects.equals(authorName, that.authorName)
                && Objects.equals(url, that.url)
                && Objects.equals(tagList, that.tagList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(feedbackTags, feedbackUrl, id, photoKey, photoTypeName, urlPrefix, urlSuffix, user, businessId, caption, complimentableId, feedbackCount, feedbackPositiveCount, mediumUrl, userId, width, position, link, passport, date, authorName, url, tagList);
    }

}
