/*
 * Feedback left on a check-in by a user. It can be built from a Parcel, from JSON, or directly
 * from a check-in and a user. It implements the user-badge display contract by forwarding every
 * badge and profile getter to the stored user, so it can be shown wherever a user badge is shown.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.model.network.User;
import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckInFeedback extends _CheckInFeedback implements DisplayableAsUserBadge {

    public static final JsonParser.DualCreator<CheckInFeedback> CREATOR = new JsonParser.DualCreator<CheckInFeedback>() {

        @Override
        public CheckInFeedback createFromParcel(Parcel parcel) {
            CheckInFeedback obj = new CheckInFeedback();
            obj.readFromParcel(parcel);
            return obj;
        }

        @Override
        public CheckInFeedback[] newArray(int size) {
            return new CheckInFeedback[size];
        }

        @Override
        public CheckInFeedback parse(JSONObject dict) throws JSONException {
            CheckInFeedback obj = new CheckInFeedback();
            obj.parseFromJson(dict);
            return obj;
        }
    };

    public CheckInFeedback(YelpCheckIn checkIn, User user) {
        // The timestamp is the moment of construction and the business is taken from the check-in,
        // which must be non-null; the second parent argument stays null.
        super(new Date(), null, user, checkIn.getBusiness(), checkIn);
    }

    public CheckInFeedback() {
    }

    @Override
    public String getBadgeName() {
        // Every forwarding getter needs mUser to be set; an instance read without a user throws
        // NullPointerException here.
        return mUser.getBadgeName();
    }

    @Override
    public String getBadgeDescription() {
        return mUser.getBadgeDescription();
    }

    @Override
    public int getBadgeLevel() {
        return mUser.getBadgeLevel();
    }

    @Override
    public int getBadgeYear() {
        return mUser.getBadgeYear();
    }

    @Override
    public int getBadgeCount() {
        // The badge count comes from the user's display count, not from a badge-specific field.
        return mUser.getDisplayCount();
    }

    @Override
    public int getBadgeRank() {
        return mUser.getBadgeRank();
    }

    @Override
    public int getBadgeScore() {
        return mUser.getBadgeScore();
    }

    @Override
    public boolean isBadgeActive() {
        return mUser.isBadgeActive();
    }

    @Override
    public String getBadgeUrl() {
        // The badge URL is the user's general image URL.
        return mUser.getImageUrl();
    }

    @Override
    public String getUserName() {
        return mUser.getUserName();
    }

    @Override
    public String getUserPhotoUrl() {
        return mUser.getUserPhotoUrl();
    }

    @Override
    public boolean isEliteUser() {
        return mUser.isEliteUser();
    }

    @Override
    public int getFriendCount() {
        return mUser.getFriendCount();
    }

    @Override
    public int getReviewCount() {
        return mUser.getReviewCount();
    }
}
