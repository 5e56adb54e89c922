package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.DisplayableAsUserBadge;
import com.dalrolio.android.serializable.Passport;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user of the app: name, gender, the counts their badge shows and their passport (badge).
 */
public class User implements Parcelable, DisplayableAsUserBadge, TaggedUser {

    public static final JsonParser.DualCreator<User> CREATOR = new JsonParser.DualCreator<User>() {
        @Override
        public User parse(JSONObject in) throws JSONException {
            User user = new User();
            user.id = in.isNull("id") ? null : in.optString("id");
            user.name = in.isNull("name") ? null : in.optString("name");
            user.gender = in.isNull("gender") ? null : in.optString("gender");
            user.friendCount = in.optInt("friend_count");
            user.reviewCount = in.optInt("review_count");
            user.complimentCount = in.optInt("compliment_count");
            user.photoCount = in.optInt("photo_count");
            user.eliteLevel = in.optInt("elite_level");
            user.verified = in.optBoolean("is_verified");
            user.displayName = in.isNull("display_name") ? null : in.optString("display_name");
            user.imageUrl = in.isNull("photo_url") ? null : in.optString("photo_url");
            user.url = in.isNull("url") ? null : in.optString("url");
            user.passport = in.isNull("passport") ? null : Passport.CREATOR.parse(in.getJSONObject("passport"));
            user.checkIn = in.isNull("check_in") ? null : YelpCheckIn.CREATOR.parse(in.getJSONObject("check_in"));
            user.canBlock = in.optBoolean("can_block");
            user.blocked = in.optBoolean("is_blocked");
            user.following = in.optBoolean("is_following");
            user.regularsCount = in.optInt("regulars_count");
            JSONObject details = in.optJSONObject("profile_details");
            if (details != null) {
                for (java.util.Iterator<String> keys = details.keys(); keys.hasNext();) {
                    String key = keys.next();
                    user.profileDetails.put(key, details.getString(key));
                }
            }
            org.json.JSONArray photos = in.optJSONArray("photos");
            for (int i = 0; photos != null && i < photos.length(); i++) {
                user.photos.add(Photo.CREATOR.parse(photos.getJSONObject(i)));
            }
            return user;
        }

        @Override
        public User createFromParcel(Parcel in) {
            User user = new User();
            user.id = in.readString();
            user.name = in.readString();
            user.gender = in.readString();
            user.friendCount = in.readInt();
            user.reviewCount = in.readInt();
            user.complimentCount = in.readInt();
            user.photoCount = in.readInt();
            user.eliteLevel = in.readInt();
            user.verified = in.readInt() != 0;
            user.displayName = in.readString();
            user.imageUrl = in.readString();
            user.url = in.readString();
            user.passport = in.readParcelable(Passport.class.getClassLoader());
            user.checkIn = in.readParcelable(YelpCheckIn.class.getClassLoader());
            user.canBlock = in.readInt() != 0;
            user.blocked = in.readInt() != 0;
            user.following = in.readInt() != 0;
            user.regularsCount = in.readInt();
            in.readMap(user.profileDetails, String.class.getClassLoader());
            in.readTypedList(user.photos, Photo.CREATOR);
            return user;
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    private String id;
    private String name;
    private String gender;
    private int friendCount;
    private int reviewCount;
    private int complimentCount;
    private int photoCount;
    private int eliteLevel;
    private boolean verified;
    private String displayName;
    private String imageUrl;
    private String url;
    private Passport passport;
    private YelpCheckIn checkIn;
    private boolean canBlock;
    private boolean blocked;
    private boolean following;
    private int regularsCount;
    /** The details of the user's profile, label to value (the value may hold HTML), in the API's order. */
    public final java.util.Map<String, String> profileDetails = new java.util.LinkedHashMap<>();
    private final java.util.List<Photo> photos = new java.util.ArrayList<>();

    /** The photos of the user's profile. */
    public java.util.List<Photo> getPhotos() {
        return photos;
    }

    public String getUserId() {
        return id;
    }

    /** How many businesses the user is a regular of. */
    public int getRegularsCount() {
        return regularsCount;
    }

    public String getUserName() {
        return name;
    }

    /**
     * True unless the user's gender is given as female ("f").
     */
    public boolean isMale() {
        return !"f".equalsIgnoreCase(gender);
    }

    @Override
    public String getUserPhotoUrl() {
        return imageUrl;
    }

    /**
     * True when the user holds an elite level.
     */
    @Override
    public boolean isEliteUser() {
        return eliteLevel > 0;
    }

    @Override
    public int getFriendCount() {
        return friendCount;
    }

    @Override
    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    /**
     * The user's check-in, in lists of friends' check-ins; null elsewhere.
     */
    public YelpCheckIn getCheckIn() {
        return checkIn;
    }

    public int getUserFollowerCount() {
        return friendCount;
    }

    public int getUserReviewCount() {
        return reviewCount;
    }

    public int getComplimentCount() {
        return complimentCount;
    }

    public int getUserPhotoCount() {
        return photoCount;
    }

    public int getUserLevel() {
        return eliteLevel;
    }

    public boolean isUserVerified() {
        return verified;
    }

    public String getId() {
        return id;
    }

    /**
     * True when the id is the signed-in user's.
     */
    public static boolean isLoggedInUser(String userId) {
        User current = AppData.instance().getSession().getCurrentUser();
        return current != null && current.id != null && current.id.equals(userId);
    }

    public String getName() {
        return name;
    }

    /** The name without the period after the last name's initial ("Ana L." gives "Ana L"). */
    public String getNameWithoutPeriod() {
        return name != null && name.endsWith(".") ? name.substring(0, name.length() - 1) : name;
    }

    public String getPhotoUrl() {
        return imageUrl;
    }

    /**
     * The name as the server formats it for display, else the plain name.
     */
    public String getDisplayName() {
        return displayName != null ? displayName : name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The user's profile page.
     */
    public String getUrl() {
        return url;
    }

    /**
     * The count a badge shows for the user: their reviews.
     */
    public int getDisplayCount() {
        return reviewCount;
    }

    public int getCountForBadge() {
        return getDisplayCount();
    }

    public String getPassportName() {
        return passport != null ? passport.getBadgeName() : null;
    }

    public String getDescription() {
        return passport != null ? passport.getDescription() : null;
    }

    @Override
    public String getBadgeName() {
        return getPassportName();
    }

    @Override
    public boolean isBadgeActive() {
        return passport != null && passport.isBadgeActive();
    }

    @Override
    public String getBadgeDescription() {
        return passport != null ? passport.getBadgeDescription() : null;
    }

    @Override
    public String getBadgeUrl() {
        return passport != null ? passport.getBadgeUrl() : null;
    }

    @Override
    public int getBadgeLevel() {
        return passport != null ? passport.getBadgeLevel() : 0;
    }

    @Override
    public int getBadgeYear() {
        return passport != null ? passport.getBadgeYear() : 0;
    }

    @Override
    public int getBadgeCount() {
        return passport != null ? passport.getBadgeCount() : 0;
    }

    @Override
    public int getBadgeRank() {
        return passport != null ? passport.getBadgeRank() : 0;
    }

    @Override
    public int getBadgeScore() {
        return passport != null ? passport.getBadgeScore() : 0;
    }

    public JSONObject writeJSON() throws JSONException {
        return new JSONObject().putOpt("id", id).putOpt("name", name).putOpt("gender", gender)
                .put("friend_count", friendCount).put("review_count", reviewCount)
                .put("compliment_count", complimentCount).put("photo_count", photoCount)
                .put("elite_level", eliteLevel).put("is_verified", verified)
                .putOpt("display_name", displayName).putOpt("photo_url", imageUrl).putOpt("url", url)
                .putOpt("passport", passport != null ? passport.writeJSON() : null)
                .putOpt("check_in", checkIn != null ? checkIn.writeJSON() : null)
                .put("can_block", canBlock).put("is_blocked", blocked)
                .put("is_following", following).put("regulars_count", regularsCount)
                .put("profile_details", new JSONObject(profileDetails))
                .put("photos", writePhotosJSON());
    }

    private org.json.JSONArray writePhotosJSON() throws JSONException {
        org.json.JSONArray array = new org.json.JSONArray();
        for (Photo photo : photos) {
            array.put(photo.writeJSON());
        }
        return array;
    }

    /**
     * One user is one id: a user read back from a Parcel equals the one written (friend pickers toggle by equals).
     */
    @Override
    public boolean equals(Object object) {
        return object instanceof User && java.util.Objects.equals(id, ((User) object).id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(name);
        out.writeString(gender);
        out.writeInt(friendCount);
        out.writeInt(reviewCount);
        out.writeInt(complimentCount);
        out.writeInt(photoCount);
        out.writeInt(eliteLevel);
        out.writeInt(verified ? 1 : 0);
        out.writeString(displayName);
        out.writeString(imageUrl);
        out.writeString(url);
        out.writeParcelable(passport, flags);
        out.writeParcelable(checkIn, flags);
        out.writeInt(canBlock ? 1 : 0);
        out.writeInt(blocked ? 1 : 0);
        out.writeInt(following ? 1 : 0);
        out.writeInt(regularsCount);
        out.writeMap(profileDetails);
        out.writeTypedList(photos);
    }

    /** Whether this is the signed-in user. */
    public boolean isCurrentUser() {
        return AppData.instance().getLoginManager().isCurrentUser(id);
    }

    /** Whether the signed-in user may block (or unblock) this user. */
    public boolean canBlock() {
        return canBlock;
    }

    /** Whether the signed-in user blocked this user. */
    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    /** Whether the signed-in user follows this user. */
    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    /** The first word of the user's name (the session writes the name as first name, then last name). */
    public String getFirstName() {
        if (name == null) {
            return null;
        }
        int space = name.indexOf(' ');
        return space < 0 ? name : name.substring(0, space);
    }

    /** The rest of the user's name after its first word; null when the name is one word. */
    public String getLastName() {
        if (name == null || name.indexOf(' ') < 0) {
            return null;
        }
        return name.substring(name.indexOf(' ') + 1);
    }

    public int getFollowerCount() {
        return getUserFollowerCount();
    }

    /**
     * The number of businesses the user holds the rank at; of the ranks, the user's answer counts
     * only the regulars.
     */
    public int getRankCount(RankTitle.Rank rank) {
        return rank == RankTitle.Rank.REGULAR ? regularsCount : 0;
    }
}
