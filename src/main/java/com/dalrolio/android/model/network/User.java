package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user of the app: name, gender and the counts their badge shows.
 */
public class User implements Parcelable {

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

    public String getUserId() {
        return id;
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

    public JSONObject writeJSON() throws JSONException {
        return new JSONObject().putOpt("id", id).putOpt("name", name).putOpt("gender", gender)
                .put("friend_count", friendCount).put("review_count", reviewCount)
                .put("compliment_count", complimentCount).put("photo_count", photoCount)
                .put("elite_level", eliteLevel).put("is_verified", verified);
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
    }
}
