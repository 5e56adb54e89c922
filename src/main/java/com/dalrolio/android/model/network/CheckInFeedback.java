/*
 * Records feedback on a check-in and lets it be shown as a user badge. Construction from a
 * YelpCheckIn stores the current time, the user, the check-in and that check-in's business in the
 * generated superclass. Every badge getter then reads from the stored User, renaming two of its
 * values. A CREATOR restores instances from JSON or a Parcel.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.DisplayableAsUserBadge;
import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Date;

import org.json.JSONObject;

public class CheckInFeedback extends _CheckInFeedback implements DisplayableAsUserBadge {

    /**
     * Uses the public no-argument constructor and then the superclass read method to fill all
     * fields.
     */
    public static final JsonParser.DualCreator<CheckInFeedback> CREATOR = new JsonParser.DualCreator<CheckInFeedback>() {
        @Override
        public CheckInFeedback parse(JSONObject in) throws org.json.JSONException {
            CheckInFeedback object = new CheckInFeedback();
            object.readFromJson(in);
            return object;
        }

        @Override
        public CheckInFeedback createFromParcel(Parcel in) {
            CheckInFeedback object = new CheckInFeedback();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public CheckInFeedback[] newArray(int size) {
            return new CheckInFeedback[size];
        }

    };

    /**
     * Stamps the feedback with the current time and passes null as the second superclass argument.
     * checkIn.getBusiness() is read immediately, so checkIn must be non-null.
     */
    public CheckInFeedback(YelpCheckIn checkIn, User user) {
        super(new Date(), null, user, checkIn.getBusiness(), checkIn);
    }

    /**
     * Leaves every field unset until a read method fills it.
     */
    public CheckInFeedback() {
    }

    // DisplayableAsUserBadge implementation

    @Override
    public String getTitle() {
        // Each badge getter dereferences mUser, so all of them throw NullPointerException while
        // the user is null.
        return mUser.getTitle();
    }

    @Override
    public String getSubtitle() {
        return mUser.getSubtitle();
    }

    @Override
    public int getReviewCount() {
        return mUser.getReviewCount();
    }

    @Override
    public int getPhotoCount() {
        return mUser.getPhotoCount();
    }

    @Override
    public int getCheckInCount() {
        // Maps the badge check-in count to the user's getCheckInTotal.
        return mUser.getCheckInTotal();
    }

    @Override
    public int getTipCount() {
        return mUser.getTipCount();
    }

    @Override
    public int getFriendCount() {
        return mUser.getFriendCount();
    }

    @Override
    public boolean isVerified() {
        return mUser.isVerified();
    }

    @Override
    public String getIconUrl() {
        // The badge icon is the user's profile photo URL.
        return mUser.getProfilePhotoUrl();
    }
}
