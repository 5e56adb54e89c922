/*
 * Models a compliment that comes from JSON or a Parcel through CREATOR. Each path starts from the
 * no-argument constructor and then fills fields with readFromJson or readFromParcel. On top of the
 * base fields, it keeps three enum fields: the compliment's kind, the kind of item complimented,
 * and its state. The nested enums map each kind to Android string resources for display and
 * accessibility text. As a UserBadge it answers every user query by delegating to the held user.
 * Equality and hashing depend on id alone.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.resources.R;
import com.dalrolio.parcelgen.JsonParser;

import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class Compliment extends ComplimentBase implements UserBadge {
    /**
     * The no-argument constructor sets this to ELIGIBLE, and parcels carry it, but readFromJson
     * never sets it.
     */
    public ComplimentState state;
    public ComplimentType complimentType;
    /**
     * Parsed from "complimentable_type"; falls back to UNKNOWN when that value is absent or
     * matches no constant.
     */
    public ComplimentableItemType complimentableItemType;

    /**
     * CREATOR uses this before reading. complimentType stays null until readFromJson or
     * readFromParcel assigns it.
     */
    public Compliment() {
        state = ComplimentState.ELIGIBLE;
        complimentableItemType = ComplimentableItemType.UNKNOWN;
    }

    /**
     * Builds a compliment locally, stamped with the current time. With a null source, sourceId and
     * complimentableItemType are left unassigned by this constructor.
     */
    public Compliment(String contentId, ComplimentType type, Shareable source, User user) {
        this.contentId = contentId;
        complimentType = type;
        date = new Date();
        this.user = user;

        if (source != null) {
            sourceId = source.getId();
            complimentableItemType = source.getComplimentableItemType();
        }
    }

    public final ComplimentableItemType getComplimentableItemType() {
        return complimentableItemType;
    }

    public final ComplimentType getComplimentType() {
        return complimentType;
    }

    /**
     * Each item kind carries four string resources and mKey. The resource is chosen by the
     * complimented user's gender and by whether that user is the logged-in one.
     */
    public enum ComplimentableItemType {
        REVIEW(R.string.review_to_another_male_user,
                R.string.review_to_another_female_user,
                R.string.review_to_logged_in_male_user,
                R.string.review_to_logged_in_female_user,
                "review_id"),

        BIZ_PHOTO(R.string.biz_photo_to_another_male_user,
                R.string.biz_photo_to_another_female_user,
                R.string.biz_photo_to_logged_in_male_user,
                R.string.biz_photo_to_logged_in_female_user,
                "biz_photo_id"),

        USER_PHOTO(R.string.user_photo_to_another_male_user,
                R.string.user_photo_to_another_female_user,
                R.string.user_photo_to_logged_in_male_user,
                R.string.user_photo_to_logged_in_female_user,
                "user_photo_id"),

        QUICK_TIP(R.string.quick_tip_to_another_male_user,
                R.string.quick_tip_to_another_female_user,
                R.string.quick_tip_to_logged_in_male_user,
                R.string.quick_tip_to_logged_in_female_user,
                "quicktip_id"),

        EVENT_PHOTO(R.string.event_photo_to_another_male_user,
                R.string.event_photo_to_another_female_user,
                R.string.event_photo_to_logged_in_male_user,
                R.string.event_photo_to_logged_in_female_user,
                ""),

        USER(R.string.user_to_another_male_user,
                R.string.user_to_another_female_user,
                R.string.user_to_logged_in_male_user,
                R.string.user_to_logged_in_female_user,
                ""),

        UNKNOWN(R.string.user_to_another_male_user,
                R.string.user_to_another_female_user,
                R.string.user_to_logged_in_male_user,
                R.string.user_to_logged_in_female_user,
                "");

        private final int mToAnotherFemaleUser;
        private final int mToAnotherMaleUser;
        private final int mToLoggedInFemaleUser;
        private final int mToLoggedInMaleUser;
        public final String mKey;

        ComplimentableItemType(int aToAnotherFemaleUser, int aToAnotherMaleUser, int aToLoggedInFemaleUser,
                               int aToLoggedInMaleUser, String key) {
            mToAnotherFemaleUser = aToAnotherFemaleUser;
            mToAnotherMaleUser = aToAnotherMaleUser;
            mToLoggedInFemaleUser = aToLoggedInFemaleUser;
            mToLoggedInMaleUser = aToLoggedInMaleUser;
            mKey = key;
        }

        /**
         * The constructor takes the female resource before the male one, so each field holds the
         * other gender's resource from its name. This method undoes that swap: for the logged-in
         * user a male or null user gets mToLoggedInFemaleUser, which holds the logged-in male
         * argument. Keep the pairings together if either side changes.
         */
        public final int getDescriptionTextResource(User user, boolean isLoggedInUser) {
            if (isLoggedInUser) {
                return (user == null || user.isMale()) ? mToLoggedInFemaleUser : mToLoggedInMaleUser;
            } else {
                return (user == null || user.isMale()) ? mToAnotherFemaleUser : mToAnotherMaleUser;
            }
        }
    }

    /**
     * Each kind pairs a visible label resource with an accessibility description resource.
     * Constant names must equal the uppercased JSON "name" value for parsing to match.
     */
    public enum ComplimentType {
        PLAIN(R.string.compliment_plain, R.string.accessibility_compliment_plain_description),
        CUTE(R.string.compliment_cute, R.string.accessibility_compliment_cute_description),
        WRITER(R.string.compliment_writer, R.string.accessibility_compliment_writer_description),
        HOT(R.string.compliment_hot, R.string.accessibility_compliment_hot_description),
        NOTE(R.string.compliment_note, R.string.accessibility_compliment_note_description),
        PROFILE(R.string.compliment_profile, R.string.accessibility_compliment_profile_description),
        MORE(R.string.compliment_more, R.string.accessibility_compliment_more_description),
        COOL(R.string.compliment_cool, R.string.accessibility_compliment_cool_description),
        PHOTOS(R.string.compliment_photos, R.string.accessibility_compliment_photos_description),
        LIST(R.string.compliment_list, R.string.accessibility_compliment_list_description),
        FUNNY(R.string.compliment_funny, R.string.accessibility_compliment_funny_description),
        /**
         * Both ids here are 0, which is not a valid Android resource id, so callers must not
         * resolve UNKNOWN's resources.
         */
        UNKNOWN(0, 0);

        public final int mText;
        public final int mDescription;

        ComplimentType(int aText, int aDescription) {
            mText = aText;
            mDescription = aDescription;
        }
    }

    public enum ComplimentState {
        COMMITTED,
        PENDING,
        ELIGIBLE
    }

    /**
     * Both creation paths begin from the no-argument constructor, so its defaults are in place
     * before any field is read.
     */
    public static final JsonParser.DualCreator<Compliment> CREATOR = new JsonParser.DualCreator<Compliment>() {
        @Override
        public Compliment parse(JSONObject obj) throws JSONException {
            Compliment compliment = new Compliment();
            compliment.readFromJson(obj);
            return compliment;
        }

        @Override
        public Compliment createFromParcel(Parcel in) {
            Compliment compliment = new Compliment();
            compliment.readFromParcel(in);
            return compliment;
        }

        @Override
        public Compliment[] newArray(int size) {
            return new Compliment[size];
        }
    };

    @Override
    public final void readFromJson(JSONObject obj) throws JSONException {
        // Base fields are read first, and the two enum fields below then overwrite the constructor
        // defaults.
        super.readFromJson(obj);
        try {
            // optString does not throw for a missing key. A missing or unmatched value makes
            // valueOf throw IllegalArgumentException, which lands on UNKNOWN. Uppercasing with
            // Locale.US keeps matching independent of the device locale; for example "biz_photo"
            // becomes BIZ_PHOTO.
            complimentableItemType = ComplimentableItemType.valueOf(obj.optString("complimentable_type").toUpperCase(Locale.US));
        } catch (IllegalArgumentException ignored) {
            complimentableItemType = ComplimentableItemType.UNKNOWN;
        }
        try {
            // Unlike the line above, getString throws JSONException when "name" is missing, and
            // that exception leaves this method. Only a present but unmatched name becomes
            // UNKNOWN.
            complimentType = ComplimentType.valueOf(obj.getString("name").toUpperCase(Locale.US));
        } catch (IllegalArgumentException ignored) {
            complimentType = ComplimentType.UNKNOWN;
        }
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The three enums follow the base fields in this fixed order, and readFromParcel must read
        // them back in the same order.
        super.writeToParcel(out, flags);
        out.writeSerializable(complimentableItemType);
        out.writeSerializable(state);
        out.writeSerializable(complimentType);
    }

    @Override
    public final void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // The reads mirror writeToParcel's order exactly. Reordering either side would hand a cast
        // the wrong enum and throw ClassCastException.
        complimentableItemType = (ComplimentableItemType) in.readSerializable();
        state = (ComplimentState) in.readSerializable();
        complimentType = (ComplimentType) in.readSerializable();
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Compliment is final, so instanceof admits no subclass and equality stays symmetric.
        if (!(obj instanceof Compliment)) {
            return false;
        }
        Compliment other = (Compliment) obj;
        if (id == null) {
            return other.id == null;
        }
        return id.equals(other.id);
    }

    @Override
    public final String getContentId() {
        return super.getRemoteMedia().getId();
    }

    @Override
    public final String getUserId() {
        // This getter and the UserBadge getters after it delegate to user, so user must be
        // assigned before any of them is called.
        return user.getUserId();
    }

    @Override
    public final int getUserFollowerCount() {
        return user.getUserFollowerCount();
    }

    @Override
    public final int getUserReviewCount() {
        return user.getUserReviewCount();
    }

    @Override
    public final int getUserComplimentCount() {
        return user.getComplimentCount();
    }

    @Override
    public final int getUserPhotoCount() {
        return user.getUserPhotoCount();
    }

    @Override
    public final int getUserLevel() {
        return user.getUserLevel();
    }

    @Override
    public final boolean isUserVerified() {
        return user.isUserVerified();
    }

    @Override
    public final String getUserName() {
        return user.getUserName();
    }
}
