/*
 * Photo model that is read from JSON or a Parcel. On each read it rebuilds a cached PhotoType from
 * the stored type name, along with a Feedback object. Image URLs come from a prefix, a size, an
 * aspect and a suffix, unless a direct URL is set; TempPhoto sets that direct URL to a local file
 * path. equals and hashCode use only the id, while isSameAs also matches on a local id. The Parcel
 * form appends feedback, directUrl and localId after the superclass fields, in a fixed order that
 * both sides share.
 */
package com.dalrolio.android.serializable;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.text.TextUtils;

import com.dalrolio.android.ui.util.PhotoConfig;
import com.dalrolio.parcelgen.JsonParser;
import com.dalrolio.android.model.network.Feedback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Photo extends _Photo implements Complimentable, IdentifiableMedia {

    /**
     * The tag that markNotHelpful adds and hasNotHelpfulVote looks for. The field is static and
     * not final, so reassigning it changes what both methods use.
     */
    public static String notHelpfulTag = "not_helpful";
    public enum PhotoType {
        UNKNOWN("unknown"),
        BUSINESS("business"),
        EVENT("event"),
        USER_PROFILE("user_profile"),
        USER_PROFILE_PRIMARY("user_primary_profile");

        private String type;

        PhotoType(String type) {
            this.type = type;
        }

        /**
         * Matching is exact and case-sensitive: "business" gives BUSINESS, while "Business", null
         * or any unlisted string gives UNKNOWN.
         */
        public static PhotoType decode(String encoded) {
            if (encoded == null) {
                return UNKNOWN;
            }
            if (encoded.equals(BUSINESS.type)) {
                return BUSINESS;
            }
            if (encoded.equals(EVENT.type)) {
                return EVENT;
            }
            if (encoded.equals(USER_PROFILE.type)) {
                return USER_PROFILE;
            }
            if (encoded.equals(USER_PROFILE_PRIMARY.type)) {
                return USER_PROFILE_PRIMARY;
            }
            return UNKNOWN;
        }
    }

    @SuppressLint("ParcelCreator")
    public static class TempPhoto extends Photo {
        public TempPhoto(String filePath, String key) {
            // A random UUID becomes the local id, so isSameAs can match this photo before it has a
            // server id.
            this(filePath, key, UUID.randomUUID().toString());
        }

        public TempPhoto(String filePath, String key, String localId) {
            super();
            id = "";
            this.localId = localId;
            // This list is Collections.emptyList, which cannot be changed; markNotHelpful swaps it
            // for a new ArrayList before it adds a tag.
            tagList = Collections.emptyList();
            photoKey = key;
            directUrl = filePath;
        }
    }

    /**
     * A cache of photoTypeName. readFromJson and readFromParcel refresh it, and setPrimaryProfile
     * and unsetPrimaryProfile update both fields together.
     */
    private PhotoType photoType;

    private Feedback feedback;
    protected String directUrl;
    protected String localId;

    public Photo() {
        feedback = new Feedback();
        localId = "";
        photoType = PhotoType.UNKNOWN;
    }

    public Photo(String id, String picUrl, String url) {
        // Passes only the id and url to the superclass and leaves every other superclass argument
        // null or zero. picUrl becomes the direct URL that buildUrl returns.
        super(null, null, null, null, id, null, url, null, null, null, null, null, 0, 0);

        directUrl = picUrl;
        feedback = new Feedback();
        localId = "";
        photoType = PhotoType.UNKNOWN;
    }

    public PhotoType getPhotoType() {
        return photoType;
    }

    /**
     * Changes the stored name and the cached photoType together, so getPhotoType matches the
     * new name.
     */
    public void unsetPrimaryProfile() {
        if (getPhotoType() == PhotoType.USER_PROFILE_PRIMARY) {
            photoTypeName = PhotoType.USER_PROFILE.type;
            photoType = PhotoType.USER_PROFILE;
        }
    }

    public void setPrimaryProfile() {
        // Only a USER_PROFILE photo is promoted; every other type, including one that is already
        // primary, is left unchanged.
        if (getPhotoType() == PhotoType.USER_PROFILE) {
            photoTypeName = PhotoType.USER_PROFILE_PRIMARY.type;
            photoType = PhotoType.USER_PROFILE_PRIMARY;
        }
    }

    @Override
    public Compliment.ComplimentableItemType getComplimentableItemType() {
        // A photo with a business id counts as a business photo; a null business id makes it a
        // user photo.
        return getBusinessId() != null ? Compliment.ComplimentableItemType.BIZ_PHOTO : Compliment.ComplimentableItemType.USER_PHOTO;
    }

    @Override
    public Feedback getFeedback() {
        return feedback;
    }

    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        super.readFromJson(json);
        // Replaces the constructor's empty Feedback with one built from the count and URL that
        // super.readFromJson has just filled.
        feedback = new Feedback(getFeedbackCount(), feedbackUrl);

        photoType = PhotoType.decode(getPhotoTypeName());
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        // The photo type itself is never written to the Parcel; it is decoded again from the name
        // that the superclass read.
        photoType = PhotoType.decode(getPhotoTypeName());
        // These three reads must mirror writeToParcel exactly: feedback, then directUrl, then
        // localId.
        feedback = in.readParcelable(Feedback.class.getClassLoader());
        directUrl = in.readString();
        localId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(feedback, flags);
        dest.writeString(directUrl);
        dest.writeString(localId);
    }

    @Override
    public String getComplimentableName() {
        return user != null ? user.getName() : null;
    }

    public boolean hasNotHelpfulVote() {
        // Compares against Collections.emptyList by identity, the same way markNotHelpful does, so
        // an unmodified TempPhoto tag list counts as having no vote.
        return feedbackTags != null && feedbackTags != Collections.<String>emptyList()
            && feedbackTags.contains(notHelpfulTag);
    }

    public void markNotHelpful() {
        if (feedbackTags == null || feedbackTags == Collections.<String>emptyList()) {
            feedbackTags = new ArrayList<String>();
        }
        // Adds the tag again on every call, so calling this twice leaves two copies in the list.
        feedbackTags.add(notHelpfulTag);
    }

    public void setPhotoKey(String key) {
        photoKey = key;
    }

    public String getSmallUrl() {
        return buildUrl(PhotoConfig.Size.Small, PhotoConfig.Aspect.Normal);
    }

    public String getLargeUrl() {
        return buildUrl(PhotoConfig.Size.Large, PhotoConfig.Aspect.Normal);
    }

    public String getOriginalUrl() {
        return buildUrl(PhotoConfig.Size.Original, PhotoConfig.Aspect.Normal);
    }

    @Override
    public String getThumbnailUrl() {
        return buildUrl(PhotoConfig.Size.Medium, PhotoConfig.Aspect.Square);
    }

    public String getLargeSquareUrl() {
        return buildUrl(PhotoConfig.Size.Large, PhotoConfig.Aspect.Square);
    }

    /**
     * A non-empty directUrl is returned as it is, whatever the size and aspect. If both the prefix
     * and the suffix are empty, the result is "". Otherwise the URL is the prefix, then the size's
     * type, then the aspect's shape, and then the suffix when it is present.
     */
    public String buildUrl(PhotoConfig.Size size, PhotoConfig.Aspect aspect) {
        if (!TextUtils.isEmpty(directUrl)) {
            return directUrl;
        }
        if (TextUtils.isEmpty(urlPrefix) && TextUtils.isEmpty(urlSuffix)) {
            return "";
        }

        // 80 is only an initial capacity; a longer URL just makes the builder grow.
        StringBuilder url = new StringBuilder(80);
        url.append(urlPrefix)
            .append(size.type)
            .append(aspect.shape);

        if (!TextUtils.isEmpty(urlSuffix)) {
            url.append(urlSuffix);
        }

        return url.toString();
    }

    public String getLocalId() {
        return localId;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes only the id, to match equals; a null id gives 31 * 1 + 0 = 31.
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Photo)) {
            return false;
        }
        Photo other = (Photo) obj;
        // Two null ids compare equal. TempPhoto sets its id to the empty string, so any two
        // TempPhotos compare equal here whatever their local ids are.
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isSameAs(Identifiable obj) {
        if (!(obj instanceof Photo)) {
            return false;
        }

        Photo other = (Photo) obj;

        // Returns true when the other photo's complimentable id equals this id, or when both local
        // ids match. An empty value on the other photo's side never matches, so two photos with
        // empty local ids are not treated as the same through that test.
        boolean complimentableIdMatch = !TextUtils.isEmpty(other.getComplimentableId())
            && other.getComplimentableId().equals(id);
        boolean localIdMatch = !TextUtils.isEmpty(other.getLocalId())
            && other.getLocalId().equals(localId);

        return complimentableIdMatch || localIdMatch;
    }

    @Override
    public boolean isOfType(Media.MediaType type) {
        return Media.MediaType.PHOTO.equals(type);
    }

    /**
     * Always builds a plain Photo with the no-argument constructor, so data read back from a
     * Parcel or JSON is never a TempPhoto.
     */
    public static final JsonParser.DualCreator<Photo> CREATOR = new JsonParser.DualCreator<Photo>() {
        public Photo[] createArray(int size) {
            return new Photo[size];
        }

        public Photo createPhoto(Parcel in) {
            Photo obj = new Photo();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public Photo createFromParcel(Parcel source) {
            return createPhoto(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return createArray(size);
        }

        public Photo createPhoto(JSONObject json) throws JSONException {
            Photo obj = new Photo();
            obj.readFromJson(json);
            return obj;
        }

        @Override
        public Photo parse(JSONObject json) throws JSONException {
            return createPhoto(json);
        }
    };
}
