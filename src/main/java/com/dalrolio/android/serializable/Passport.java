/*
 * Holds a user badge read from JSON or a Parcel, adding a FeatureSet to the fields inherited from
 * _Passport. Reading from JSON first fills the inherited fields and then feeds the inherited
 * featureNames into the feature set. The Parcel form writes the superclass fields first and the
 * feature set after them, and reads them back in that same order. It also answers the
 * DisplayableAsUserBadge questions: the display name stands in for the user name, and fixed empty
 * values fill the rest. Static helpers turn photo, video and review counts into a display string.
 */
package com.dalrolio.android.serializable;

import android.content.res.Resources;
import android.os.Parcel;

import com.dalrolio.android.R;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.services.DateTimeFormatter;
import com.dalrolio.parcelgen.JsonParser;
import com.dalrolio.android.model.network.FeatureSet;

import org.json.JSONException;
import org.json.JSONObject;

public class Passport extends _Passport implements DisplayableAsUserBadge {
    /**
     * Each creation path builds an empty Passport through the protected constructor and then fills
     * it. createFromParcel delegates to createPassport(Parcel), and parse delegates to
     * createPassport(JSONObject).
     */
    public static final JsonParser.DualCreator<Passport> CREATOR = new JsonParser.DualCreator<Passport>() {
        public Passport[] createArray(int size) {
            return new Passport[size];
        }

        public Passport createPassport(Parcel in) {
            Passport obj = new Passport();
            obj.readFromParcel(in);
            return obj;
        }

        public Passport createFromParcel(Parcel source) {
            return createPassport(source);
        }

        public Passport[] newArray(int size) {
            return createArray(size);
        }

        public Passport createPassport(JSONObject json) throws JSONException {
            Passport obj = new Passport();
            obj.readFromJson(json);
            return obj;
        }

        public Passport parse(JSONObject json) throws JSONException {
            return createPassport(json);
        }
    };

    @Deprecated
    protected static Passport fromLegacy(User user) {
        // Copies only the badge URL and name from the User. The feature set stays empty, so
        // hasFeature returns whatever an empty FeatureSet reports.
        Passport result = new Passport();

        result.badgeUrl = user.getBadgeUrl();
        result.name = user.getName();

        return result;
    }

    private String name;
    /**
     * Starts as an empty set so that hasFeature and readFromJson can use it at once.
     * readFromParcel replaces the whole object rather than adding to it.
     */
    private FeatureSet features = new FeatureSet();

    protected Passport() {
    }

    /**
     * Text from badge info takes precedence; name is used only when there is no badge info.
     */
    public String getDisplayName() {
        if (getBadgeInfo() != null) {
            return getBadgeInfo().getText();
        } else {
            return name;
        }
    }

    public boolean hasFeature(FeatureSet.Feature feature) {
        return features.hasFeature(feature);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Written after every superclass field; readFromParcel reads it back at that same
        // position, so the two methods must change together.
        parcel.writeParcelable(features, flags);
    }

    @Override
    public void readFromParcel(Parcel src) {
        super.readFromParcel(src);
        features = src.readParcelable(FeatureSet.class.getClassLoader());
    }

    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        super.readFromJson(json);
        // featureNames is filled by super.readFromJson, so that call must come first; the names
        // are added to the existing set instead of replacing it.
        features.addFeatures(featureNames);
    }

    @Override
    public String getBadgeName() {
        return badgeName;
    }

    @Override
    public String getBadgeDescription() {
        return badgeDetails != null ? badgeDetails.getText() : null;
    }

    @Override
    public int getBadgeScore() {
        // The score is the sum of rank and count, for example rank 3 plus count 12 gives 15.
        return getBadgeRank() + getBadgeCount();
    }

    @Override
    public boolean isBadgeActive() {
        // Whether the badge is active depends only on DateTimeFormatter's verdict on the expiry
        // value.
        return DateTimeFormatter.isActive(getBadgeExpiry());
    }

    @Override
    public String getBadgeUrl() {
        return badgeUrl;
    }

    public static String formatReviewCounts(boolean localUser, YelpBusinessReview review, Resources resources) {
        return formatPhotoAndVideoCounts(localUser, review.getPhotoCount(), review.getVideoCount(), review.getReviewCount(), resources);
    }

    /**
     * For a user who is not local, only the review count is shown, for example "7". Otherwise the
     * branches run in order: zero videos gives the photo plural, even for zero photos; no photos
     * and some videos gives the video plural, for example 2 videos; any other mix falls to the
     * last branch, for example 3 photos and 2 videos passes 5.
     */
    public static String formatPhotoAndVideoCounts(boolean localUser, int photoCount, int videoCount, int reviewCount, Resources resources) {
        if (!localUser) {
            return Integer.toString(reviewCount);
        }
        if (videoCount == 0) {
            return resources.getQuantityString(R.plurals.photo_count, photoCount, photoCount);

        } else if (photoCount == 0 && videoCount > 0) {
            return resources.getQuantityString(R.plurals.video_count, videoCount, videoCount);

        } else {
            // Mixed photos and videos pass their total, the one count the text takes.
            return resources.getString(R.string.photo_and_video_count, photoCount + videoCount);
        }
    }

    // A passport is the badge alone: its display name stands for the user; it has no photo or counts.
    @Override
    public String getUserName() {
        return getDisplayName();
    }

    @Override
    public String getUserPhotoUrl() {
        return null;
    }

    @Override
    public boolean isEliteUser() {
        return false;
    }

    @Override
    public int getFriendCount() {
        return 0;
    }

    @Override
    public int getReviewCount() {
        return 0;
    }
}
