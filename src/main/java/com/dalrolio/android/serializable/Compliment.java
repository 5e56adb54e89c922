/*
 * Compliment model that adds three enum fields to its _Compliment base and exposes badge details,
 * mostly read from its user field, through DisplayableAsUserBadge. JSON input fills the base first
 * and then maps two text fields to ComplimentableItemType and ComplimentType, falling back to
 * UNKNOWN when no constant matches; ComplimentState is never read from JSON. Parcels carry all
 * three enums after the base fields, in an order that readFromParcel mirrors. CREATOR builds every
 * instance with the no-argument constructor before filling it, and equality depends on the id
 * alone.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.User;
import android.os.Parcel;

import com.dalrolio.android.R;

import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("UnusedDeclaration")
public class Compliment extends _Compliment implements DisplayableAsUserBadge {

    /**
     * Null after the no-argument constructor until a read assigns it; once readFromJson completes
     * it holds a constant, because unmatched names become UNKNOWN.
     */
    private ComplimentType complimentType;
    /**
     * Changed only by the constructors, setComplimentState and readFromParcel, since JSON input
     * never touches it.
     */
    private ComplimentState complimentState;
    private ComplimentableItemType complimentableItemType;

    /**
     * State of the compliment inside (or outside) of the flow
     */
    public enum ComplimentState {
        /**
         * User has committed and sent the compliment
         */
        COMMITTED,

        /**
         * User is in the process of sending the compliment
         */
        PENDING,

        /**
         * User has not yet acted on the compliment
         */
        ELIGIBLE
    }

    /**
     * Each constant bundles a drawable, a title string and a description string resource; UNKNOWN
     * carries 0 for all three, Android's value for no resource, so it has nothing to display.
     */
    public enum ComplimentType {
        PLAIN(R.drawable.compliment_thanks, R.string.compliment_plain, R.string.compliment_desc_plain),
        CUTE(R.drawable.compliment_cute, R.string.compliment_cute, R.string.compliment_desc_cute),
        WRITER(R.drawable.compliment_writer, R.string.compliment_writer, R.string.compliment_desc_writer),
        HOT(R.drawable.compliment_hot, R.string.compliment_hot, R.string.compliment_desc_hot),
        NOTE(R.drawable.compliment_note, R.string.compliment_note, R.string.compliment_desc_note),
        PROFILE(R.drawable.compliment_profile, R.string.compliment_profile, R.string.compliment_desc_profile),
        MORE(R.drawable.compliment_more, R.string.compliment_more, R.string.compliment_desc_more),
        COOL(R.drawable.compliment_cool, R.string.compliment_cool, R.string.compliment_desc_cool),
        PHOTOS(R.drawable.compliment_photo, R.string.compliment_photos, R.string.compliment_desc_photos),
        LIST(R.drawable.compliment_lists, R.string.compliment_list, R.string.compliment_desc_list),
        FUNNY(R.drawable.compliment_funny, R.string.compliment_funny, R.string.compliment_desc_funny),
        UNKNOWN(0, 0, 0);

        public final int mText;
        public final int mIcon;
        public final int mDescription;

        /**
         * Arguments arrive as icon, text, description, matching the constants above, but the
         * fields are declared as mText, mIcon, mDescription, so the field order differs from the
         * argument order.
         */
        ComplimentType(int icon, int text, int description) {
            mText = text;
            mIcon = icon;
            mDescription = description;
        }
    }

    /**
     * Enum describing the items that can be complimented
     */
    public enum ComplimentableItemType {
        /**
         * Arguments run other-female, other-male, you-female, you-male, then the key; USER and
         * UNKNOWN share the same four general strings.
         */
        REVIEW(R.string.compliment_review_other_female, R.string.compliment_review_other_male,
                R.string.compliment_review_you_female, R.string.compliment_review_you_male, "review_id"),
        BIZ_PHOTO(R.string.compliment_photo_business_other_female, R.string.compliment_photo_business_other_male,
                R.string.compliment_photo_business_you_female, R.string.compliment_photo_business_you_male, "biz_photo_id"),
        USER_PHOTO(R.string.compliment_profile_photo_other_female, R.string.compliment_profile_photo_other_male,
                R.string.compliment_profile_photo_you_female, R.string.compliment_profile_photo_you_male, "user_photo_id"),
        QUICK_TIP(R.string.compliment_tip_other_female, R.string.compliment_tip_other_male,
                R.string.compliment_tip_you_female, R.string.compliment_tip_you_male, "quicktip_id"),
        EVENT_PHOTO(R.string.compliment_event_photo_other_female, R.string.compliment_event_photo_other_male,
                R.string.compliment_event_photo_you_female, R.string.compliment_photo_you_male, ""),
        USER(R.string.compliment_general_other_female, R.string.compliment_general_other_male,
                R.string.compliment_general_you_female, R.string.compliment_general_you_male, ""),
        UNKNOWN(R.string.compliment_general_other_female, R.string.compliment_general_other_male,
                R.string.compliment_general_you_female, R.string.compliment_general_you_male, "");

        private final int mToAnotherFemaleUser;
        private final int mToAnotherMaleUser;
        private final int mToLoggedInFemaleUser;
        private final int mToLoggedInMaleUser;
        public final String mKey;

        /**
         * The toMe parameters feed the mToLoggedIn fields, which are the ones returned when
         * isForLoggedInUser is true.
         */
        private ComplimentableItemType(int toAnotherFemaleUser, int toAnotherMaleUser, int toMeFemaleUser, int toMeMaleUser, String key) {
            mToAnotherFemaleUser = toAnotherFemaleUser;
            mToAnotherMaleUser = toAnotherMaleUser;
            mToLoggedInFemaleUser = toMeFemaleUser;
            mToLoggedInMaleUser = toMeMaleUser;
            mKey = key;
        }

        /**
         * Returns an appropriate description text to show to the user when sending or receiving compliments
         * @param isForLoggedInUser is this description going to be shown to another user or to me
         */
        public int getDescriptionTextResource(User user, boolean isForLoggedInUser) {
            // The flag selects the "logged in" or "another" wording; a non-null female user gets
            // the female form, anyone else the male one.
            if (isForLoggedInUser) {
                // Example: REVIEW with a null user and true fails the null check and returns
                // compliment_review_you_male.
                if (user!=null && !user.isMale()) {
                    return mToLoggedInFemaleUser;
                } else {
                    return mToLoggedInMaleUser;
                }
            } else {
                if (user !=null && !user.isMale()) {
                    return mToAnotherFemaleUser;
                } else {
                    return mToAnotherMaleUser;
                }
            }
        }
    }

    public ComplimentableItemType getComplimentableItemType() {
        return complimentableItemType;
    }

    public ComplimentType getComplimentType() {
        return complimentType;
    }

    public ComplimentState getComplimentState() {
        return complimentState;
    }

    public void setComplimentState(ComplimentState complimentState) {
        this.complimentState = complimentState;
    }

    /**
     * CREATOR calls this before every read, so these defaults stand until overwritten; ELIGIBLE
     * survives readFromJson, and complimentType stays null here.
     */
    public Compliment() {
        complimentState = ComplimentState.ELIGIBLE;
        complimentableItemType = ComplimentableItemType.UNKNOWN;
    }

    /**
     * Stamps the current time and stores the recipient in the base user field that the badge
     * getters read. It does not chain to the no-argument constructor, so complimentState starts
     * null, and complimentableItemType also stays null rather than UNKNOWN when item is null.
     */
    public Compliment(String text, ComplimentType complimentType, Complimentable item, User recipient) {
        this.text = text;
        this.complimentType = complimentType;
        date = new Date();
        user = recipient;
        if (item != null) {
            complimentableId = item.getComplimentableId();
            complimentableItemType = item.getComplimentableItemType();
        }
    }

    @Override
    public void readFromJson(JSONObject jsonObject) throws JSONException {
        // Base fields are read first; an exception there stops parsing before either enum is set.
        super.readFromJson(jsonObject);
        try {
            // optString gives an empty string for a missing key, which valueOf rejects, so an
            // absent type lands in UNKNOWN just as an unmatched one does; e.g. "quick_tip" becomes
            // QUICK_TIP. Locale.US keeps the upper-casing independent of the device locale.
            complimentableItemType = ComplimentableItemType.valueOf(jsonObject.optString("complimentable_type").toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            complimentableItemType = ComplimentableItemType.UNKNOWN;
        }

        try {
            // Unlike complimentable_type, a missing "name" key makes getString throw
            // JSONException, which is not caught here; a present but unmatched name such as
            // "other" becomes UNKNOWN.
            complimentType = ComplimentType.valueOf(jsonObject.getString("name").toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            complimentType = ComplimentType.UNKNOWN;
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Order is item type, state, type after the base fields; readFromParcel reads in the same
        // order, so a change must be made in both places.
        out.writeSerializable(complimentableItemType);
        out.writeSerializable(complimentState);
        out.writeSerializable(complimentType);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // The casts rely on the write order; reading in another order would throw
        // ClassCastException at the first mismatched enum.
        complimentableItemType = (ComplimentableItemType) in.readSerializable();
        complimentState = (ComplimentState) in.readSerializable();
        complimentType = (ComplimentType) in.readSerializable();
    }

    /**
     * Android looks up this public static field by name when unparcelling; parse gives JSON
     * callers the same fromJson route.
     */
    public static final JsonParcelCreator<Compliment> CREATOR = new JsonParcelCreator<Compliment>() {
        @Override
        public Compliment createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        @Override
        public Compliment[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public Compliment parse(JSONObject jsonObject) throws JSONException {
            return fromJson(jsonObject);
        }

        public Compliment[] createArray(int size) {
            return new Compliment[size];
        }

        public Compliment fromParcel(Parcel in) {
            Compliment compliment = new Compliment();
            compliment.readFromParcel(in);
            return compliment;
        }

        public Compliment fromJson(JSONObject jsonObject) throws JSONException {
            Compliment compliment = new Compliment();
            compliment.readFromJson(jsonObject);
            return compliment;
        }
    };

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only id contributes: a null id gives 31 * 1 + 0 = 31, otherwise 31 + id.hashCode(),
        // consistent with equals.
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof Compliment))
            return false;
        Compliment other = (Compliment) obj;
        // Two compliments whose ids are both null count as equal whatever their other fields hold.
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        return true;
    }

    @Override
    public String getBadgeName() {
        // Name and user name come from getSender(), while the remaining badge getters read the
        // user field.
        return getSender().getName();
    }

    @Override
    public String getBadgeDescription() {
        // This and the following getters dereference user without a null check, so they need a
        // compliment whose user is set.
        return user.getBadgeDescription();
    }

    @Override
    public int getBadgeLevel() {
        return user.getBadgeLevel();
    }

    @Override
    public int getBadgeYear() {
        return user.getBadgeYear();
    }

    @Override
    public int getBadgeCount() {
        return user.getBadgeCount();
    }

    @Override
    public int getBadgeRank() {
        return user.getBadgeRank();
    }

    @Override
    public int getBadgeScore() {
        return user.getBadgeScore();
    }

    @Override
    public boolean isBadgeActive() {
        return user.isBadgeActive();
    }

    @Override
    public String getBadgeUrl() {
        // Returns user.getId() as is; no URL is built here.
        return user.getId();
    }

    @Override
    public String getUserName() {
        return getSender().getUserName();
    }

    @Override
    public String getUserPhotoUrl() {
        return user.getUserPhotoUrl();
    }

    @Override
    public boolean isEliteUser() {
        return user.isEliteUser();
    }

    @Override
    public int getFriendCount() {
        return user.getFriendCount();
    }

    @Override
    public int getReviewCount() {
        return user.getReviewCount();
    }
}
