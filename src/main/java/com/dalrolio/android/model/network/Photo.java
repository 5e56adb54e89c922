/*
 * Models a photo that is built from JSON or a Parcel through CREATOR, or locally as an
 * UnsavedPhoto with a random uuid. Parsing and parcel reading both let the base class fill its
 * fields first, then derive photoType from the type string; JSON parsing also rebuilds feedback
 * from the feedback types and comment count. URLs come from photoUrl when it is set, otherwise
 * from urlPrefix, size and aspect codes, and urlSuffix. equals and hashCode rest on id alone,
 * while isDuplicateOf also matches on uuid, which lets an UnsavedPhoto with an empty id match a
 * photo carrying the same uuid.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.Compliment;
import android.annotation.SuppressLint;
import android.os.Parcel;
import android.text.TextUtils;

import com.facebook.network.connectionclass.ConnectionQuality;
import com.dalrolio.android.imaging.PhotoConfigSpec;
import com.dalrolio.android.ui.util.PhotoConfig;
import com.dalrolio.android.util.SharerProvider;
import com.dalrolio.parcelgen.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Photo extends MediaBase implements Media, Shareable, Reportable, SharerProvider {
    /**
     * Tag string that addNotHelpfulTag appends to tags and hasNotHelpfulTag looks up; it is static
     * but not final, so reassigning it changes both methods.
     */
    public static String notHelpfulTag = "not_helpful";
    public FeedbackState feedback;
    public PhotoType photoType;
    public ArrayList<PhotoConfigSpec> primaryConfigs;
    public ArrayList<PhotoConfigSpec> secondaryConfigs;
    /**
     * Only the long field-by-field constructor sets this; getConnectionQualities covers the null
     * case.
     */
    private HashSet<ConnectionQuality> connectionQualities;
    /**
     * Empty string from the no-arg and two-string constructors, a random UUID for UnsavedPhoto,
     * and restored from the parcel by readFromParcel.
     */
    protected String uuid;
    /**
     * When non-empty, buildUrl returns it for every size and aspect, so prefix and suffix are
     * ignored.
     */
    protected String photoUrl;
    /**
     * Not written to the parcel here, so a photo rebuilt through CREATOR reads back 0 until
     * setIndex is called.
     */
    private int index;
    /**
     * Both creation paths start from the no-arg constructor, so feedback, uuid and photoType have
     * defaults before populateFromJson or readFromParcel overwrite them.
     */
    public static final JsonParser.DualCreator<Photo> CREATOR = new JsonParser.DualCreator<Photo>() {
        @Override
        public Photo parse(JSONObject in) throws JSONException {
            Photo photo = new Photo();
            photo.populateFromJson(in);
            return photo;
        }

        @Override
        public Photo createFromParcel(Parcel in) {
            Photo photo = new Photo();
            photo.readFromParcel(in);
            return photo;
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    public enum PhotoType {
        UNKNOWN("unknown"),
        BUSINESS("business"),
        EVENT("event"),
        USER_PROFILE("user_profile"),
        USER_PROFILE_PRIMARY("user_primary_profile");
        private String type;

        private PhotoType(String photoType) {
            this.type = photoType;
        }

        /**
         * Exact, case-sensitive match on the wire string; null or any unmatched string gives
         * UNKNOWN, never null. For example "user_primary_profile" gives USER_PROFILE_PRIMARY, but
         * "Business" gives UNKNOWN.
         */
        public static PhotoType decode(String str) {
            if (str == null) {
                return UNKNOWN;
            }
            if (str.equals(BUSINESS.type)) {
                return BUSINESS;
            }
            if (str.equals(EVENT.type)) {
                return EVENT;
            }
            if (str.equals(USER_PROFILE.type)) {
                return USER_PROFILE;
            }
            if (str.equals(USER_PROFILE_PRIMARY.type)) {
                return USER_PROFILE_PRIMARY;
            }
            return UNKNOWN;
        }
    }

    /**
     * Locally created photo with an empty id, an empty feedback-type list and a uuid; the implicit
     * call to Photo() first sets feedback and photoType, and uuid is then overwritten.
     */
    @SuppressLint("ParcelCreator")
    public static final class UnsavedPhoto extends Photo {
        public UnsavedPhoto(String photoUrl, String captionText) {
            this(photoUrl, captionText, UUID.randomUUID().toString());
        }

        public UnsavedPhoto(String photoUrl, String captionText, String uuid) {
            // With an empty id, isDuplicateOf can only match this photo by uuid, and equals treats
            // any two UnsavedPhotos as equal.
            this.id = "";
            this.uuid = uuid;
            // An immutable shared list, so feedback types cannot be added to it in place.
            this.feedbackTypes = Collections.emptyList();
            this.caption = captionText;
            this.photoUrl = photoUrl;
        }
    }

    public Photo() {
        this.feedback = new FeedbackState();
        this.uuid = "";
        this.photoType = PhotoType.UNKNOWN;
    }

    public Photo(String id, String url) {
        super(null, null, id, null, null, null, null, null, 0, 0, 0);
        this.photoUrl = url;
        this.feedback = new FeedbackState();
        this.uuid = "";
        this.photoType = PhotoType.UNKNOWN;
    }

    public Photo(String id, String phototUrl, byte arg) {
        this(id, null, null, null, null, phototUrl, null, null, 0, false, 0, 0);
    }

    public Photo(String url, String phototUrl, String id, String captionText) {
        this(url, null, phototUrl, id, captionText, null, null, null, 0, false, 0, 0);
    }

    /**
     * Builds feedback from the useful flag and comment count. Unlike the first two constructors,
     * this one leaves uuid, photoUrl and photoType null.
     */
    public Photo(String url, String altImage, String id, String captionText, String photoId, String altText, BusinessRef biz, Date timestamp, int commentCount, boolean useful, int widthPixels, int heightPixels) {
        super(timestamp, biz, url, photoId, id, captionText, altImage, altText, commentCount, widthPixels, heightPixels);
        // One-element list: ["POSITIVE"] when useful is true, otherwise ["NONE"].
        List<String> feedbackTypes = new ArrayList<>();
        if (useful) {
            feedbackTypes.add("POSITIVE");
        } else {
            feedbackTypes.add("NONE");
        }
        this.feedback = new FeedbackState(feedbackTypes, commentCount);
    }

    /**
     * Assigns each argument straight to its field with no defaults, so null arguments stay null;
     * fields not listed here, such as width, stay at their defaults.
     */
    public Photo(PhotoType photoType, String typeString, String uuid, String photoUrl, FeedbackState feedback, ArrayList<PhotoConfigSpec> primaryConfigs, ArrayList<PhotoConfigSpec> secondaryConfigs, HashSet<ConnectionQuality> connectionQualities, Date timestamp, List<String> feedbackTypes, List<String> tags, BusinessRef biz, String id, String captionText, String smallUrl, String urlPrefix, String urlSuffix, String squareUrl, String squareThumbUrl, int commentCount, int sortOrder) {
        this.photoType = photoType;
        this.typeString = typeString;
        this.uuid = uuid;
        this.photoUrl = photoUrl;
        this.feedback = feedback;
        this.primaryConfigs = primaryConfigs;
        this.secondaryConfigs = secondaryConfigs;
        this.connectionQualities = connectionQualities;
        this.timestamp = timestamp;
        this.feedbackTypes = feedbackTypes;
        this.tags = tags;
        this.business = biz;
        this.id = id;
        this.caption = captionText;
        this.smallUrl = smallUrl;
        this.urlPrefix = urlPrefix;
        this.urlSuffix = urlSuffix;
        this.squareUrl = squareUrl;
        this.squareThumbUrl = squareThumbUrl;
        this.commentCount = commentCount;
        this.sortOrder = sortOrder;
    }

    /**
     * On first use, fills the primary and secondary lists from PhotoConfig and keeps them for
     * later calls. Primary configs are searched before secondary ones, and the first spec string
     * that equals the argument wins; null if none matches.
     */
    @Override
    public final PhotoConfigSpec findConfig(String configSpecString) {
        if (this.primaryConfigs == null) {
            this.primaryConfigs = PhotoConfig.getPrimaryConfigs(this);
        }
        if (this.secondaryConfigs == null) {
            this.secondaryConfigs = PhotoConfig.getSecondaryConfigs(this);
        }
        Iterator it = this.primaryConfigs.iterator();
        while (it.hasNext()) {
            PhotoConfigSpec config = (PhotoConfigSpec) it.next();
            if (config.getSpec().equals(configSpecString)) {
                return config;
            }
        }
        Iterator it2 = this.secondaryConfigs.iterator();
        while (it2.hasNext()) {
            PhotoConfigSpec config2 = (PhotoConfigSpec) it2.next();
            if (config2.getSpec().equals(configSpecString)) {
                return config2;
            }
        }
        return null;
    }

    @Override
    public final boolean isUrlEmpty() {
        return TextUtils.isEmpty(this.photoUrl);
    }

    /**
     * Never returns null, but the empty set is new on each call, so anything added to it is not
     * kept.
     */
    @Override
    public final HashSet<ConnectionQuality> getConnectionQualities() {
        return this.connectionQualities == null ? new HashSet<>() : this.connectionQualities;
    }

    /**
     * Changes only typeString; photoType keeps its old value until populateFromJson or
     * readFromParcel decodes again. Because the check reads photoType, promoting a USER_PROFILE
     * photo and then demoting it without a re-decode leaves typeString at the primary value.
     */
    public final void demotePrimaryProfile() {
        if (this.photoType == PhotoType.USER_PROFILE_PRIMARY) {
            this.typeString = PhotoType.USER_PROFILE.type;
        }
    }

    public final void promoteToPrimaryProfile() {
        if (this.photoType == PhotoType.USER_PROFILE) {
            this.typeString = PhotoType.USER_PROFILE_PRIMARY.type;
        }
    }

    /**
     * A photo with a business counts as a business photo; otherwise it is a user photo.
     */
    @Override
    public final Compliment.ComplimentableItemType getComplimentableItemType() {
        if (getBusiness() != null) {
            return Compliment.ComplimentableItemType.BIZ_PHOTO;
        }
        return Compliment.ComplimentableItemType.USER_PHOTO;
    }

    @Override
    public final FeedbackState getFeedback() {
        return this.feedback;
    }

    /**
     * The base fields must be filled first because feedback reads feedback types and commentCount,
     * and photoType reads the type string. photoUrl and uuid are not taken from JSON here.
     */
    @Override
    public final void populateFromJson(JSONObject json) throws JSONException {
        super.populateFromJson(json);
        this.feedback = new FeedbackState(getFeedbackTypes(), this.commentCount);
        this.photoType = PhotoType.decode(getTypeString());
    }

    /**
     * Reads in the same order writeToParcel writes: base fields, feedback, photoUrl, uuid.
     * Changing either side alone shifts every later field.
     */
    @Override
    public final void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.photoType = PhotoType.decode(getTypeString());
        this.feedback = (FeedbackState) in.readParcelable(FeedbackState.class.getClassLoader());
        this.photoUrl = in.readString();
        this.uuid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(this.feedback, flags);
        out.writeString(this.photoUrl);
        out.writeString(this.uuid);
    }

    @Override
    public final String getBusinessName() {
        if (this.business != null) {
            return this.business.getName();
        }
        return null;
    }

    public final void setBusinessIfAbsent(BusinessRef biz) {
        if (this.business == null) {
            this.business = biz;
        }
    }

    public final boolean hasNotHelpfulTag() {
        // Compares by identity with the shared empty list, so that list counts as having no tags.
        return this.tags != null && this.tags != (List) Collections.emptyList() && this.tags.contains(notHelpfulTag);
    }

    public final void addNotHelpfulTag() {
        // The shared empty list is immutable, so it or null is replaced with a new ArrayList
        // before adding. Each call adds another entry, even when the tag is already present.
        if (this.tags == null || this.tags == (List) Collections.emptyList()) {
            this.tags = new ArrayList<>();
        }
        this.tags.add(notHelpfulTag);
    }

    public final void setDescription(String newCaption) {
        this.caption = newCaption;
    }

    @Override
    public final String getTitle() {
        return super.getTitle();
    }

    /**
     * Every size getter goes through buildUrl, so with photoUrl set they all return that same URL.
     */
    public final String getSmallUrl() {
        return buildUrl(PhotoConfig.Size.Small, PhotoConfig.Aspect.Normal);
    }

    public final String getLargeUrl() {
        return buildUrl(PhotoConfig.Size.Large, PhotoConfig.Aspect.Normal);
    }

    public final String getOriginalUrl() {
        return buildUrl(PhotoConfig.Size.Original, PhotoConfig.Aspect.Normal);
    }

    @Override
    public final String getThumbnailUrl() {
        return buildUrl(PhotoConfig.Size.Medium, PhotoConfig.Aspect.Square);
    }

    public final String getLargeSquareUrl() {
        return buildUrl(PhotoConfig.Size.Large, PhotoConfig.Aspect.Square);
    }

    public final String getSquareThumbnailUrl() {
        return buildUrl(PhotoConfig.Size.Px_168, PhotoConfig.Aspect.Square);
    }

    /**
     * With prefix P, size code S, aspect code A and suffix X, the result is P+S+A+X; the suffix is
     * left off when empty, and "" is returned when both prefix and suffix are empty.
     */
    @Override
    public final String buildUrl(PhotoConfig.Size size, PhotoConfig.Aspect shape) {
        if (!TextUtils.isEmpty(this.photoUrl)) {
            return this.photoUrl;
        }
        if (TextUtils.isEmpty(this.urlPrefix) && TextUtils.isEmpty(this.urlSuffix)) {
            return "";
        }
        // Initial capacity only; longer URLs still build, since the builder grows.
        StringBuilder urlBuilder = new StringBuilder(80);
        urlBuilder.append(this.urlPrefix);
        urlBuilder.append(size.type);
        urlBuilder.append(shape.shape);
        if (!TextUtils.isEmpty(this.urlSuffix)) {
            urlBuilder.append(this.urlSuffix);
        }
        return urlBuilder.toString();
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getUrl() {
        return this.photoUrl;
    }

    @Override
    public final boolean isOfType(MediaType type) {
        return type == MediaType.PHOTO;
    }

    @Override
    public final String getSourceUrl() {
        // The original-size URL, or photoUrl when that is set.
        return getOriginalUrl();
    }

    /** A photo's JSON names no user, only its business. */
    @Override
    public final BusinessRef getUser() {
        return null;
    }

    @Override
    public final String getDescription() {
        return this.caption;
    }

    @Override
    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setIdentifier(String id) {
        this.id = id;
    }

    /**
     * Uses only id, matching equals; a null id hashes to 31.
     */
    @Override
    public int hashCode() {
        return (this.id == null ? 0 : this.id.hashCode()) + 31;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof Photo)) {
            return false;
        }
        Photo rhs = (Photo) other;
        if (this.id == null) {
            return rhs.id == null;
        } else {
            return this.id.equals(rhs.id);
        }
    }

    @Override
    public final boolean isDuplicateOf(PhotoLike otherPhoto) {
        if (otherPhoto instanceof Photo) {
            Photo other = (Photo) otherPhoto;
            return (TextUtils.isEmpty(other.getIdentifier()) || !other.getIdentifier().equals(this.id)) && (TextUtils.isEmpty(other.uuid) || !other.uuid.equals(this.uuid)) ? false : true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean isOfMediaType(Media.MediaType type) {
        return Media.MediaType.PHOTO.equals(type);
    }

    @Override
    public final String getIdentifier() {
        return super.getIdentifier();
    }

    @Override
    public final int getSortOrder() {
        return super.getSortOrder();
    }

    @Override
    /** The photo's place in the list it was loaded from. */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public final com.dalrolio.android.util.ShareUtils.Sharer getSharer() {
        // Builds a new sharer from the default factory on each call.
        return com.dalrolio.android.utils.SharerFactory.Default.create();
    }
}
