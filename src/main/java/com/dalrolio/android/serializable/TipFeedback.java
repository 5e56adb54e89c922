/*
 * Represents feedback on a tip, built from JSON or a Parcel, and adapts it for display as a user
 * badge with a time-ago stamp. Badge values forward to the stored Passport, the time shown is the
 * creation time, and the active flag, elite flag, friend count and review count are fixed. A
 * second constructor creates a new record from a QuickTip and the User who earned a badge.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.android.model.network.User;
import com.dalrolio.parcelgen.JsonParser;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class TipFeedback extends _TipFeedback implements DisplayableAsUserBadge.DisplayableAsUserBadgeWithTimeAgo {

    /**
     * DualCreator Generator
     */
    public static final JsonParser.DualCreator<TipFeedback> CREATOR = new JsonParser.DualCreator<TipFeedback>() {
        @Override
        public TipFeedback parse(JSONObject obj) throws JSONException {
            TipFeedback object = new TipFeedback();
            object.readFromJson(obj);
            return object;
        }

        @Override
        public TipFeedback createFromParcel(Parcel source) {
            TipFeedback object = new TipFeedback();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public TipFeedback[] newArray(int size) {
            return new TipFeedback[size];
        }
    };

    /**
     * Public no-argument constructor that both CREATOR paths rely on.
     */
    public TipFeedback() {
    }

    public TipFeedback(QuickTip tip, User newBadge) {
        // Fills the parent with the current time, the User converted into a Passport, the tip's
        // id, the tip's user id, and null for the two other slots.
        super(new Date(), Passport.fromLegacy(newBadge), tip.getId(), null, tip.getUserId(), null);
    }

    @Override
    public int getBadgeLevel() {
        // This and the other badge getters below all read through getPassport(), so the Passport
        // is their single source.
        return getPassport().getBadgeLevel();
    }

    @Override
    public int getBadgeYear() {
        return getPassport().getBadgeYear();
    }

    @Override
    public int getBadgeCount() {
        return getPassport().getBadgeCount();
    }

    @Override
    public int getBadgeRank() {
        return getPassport().getBadgeRank();
    }

    @Override
    public int getBadgeScore() {
        return getPassport().getBadgeScore();
    }

    @Override
    public boolean isBadgeActive() {
        // Always false for feedback, whatever the Passport holds.
        return false;
    }

    @Override
    public Date getTimeOf() {
        // The time-ago display counts from when the feedback was created.
        return getTimeCreated();
    }

    @Override
    public String getBadgeDescription() {
        return getPassport().getDescription();
    }

    @Override
    public String getBadgeUrl() {
        return getPassport().getUrl();
    }

    @Override
    public String getBadgeName() {
        return getPassport().getName();
    }

    @Override
    public boolean isEliteUser() {
        // Fixed false, like the active flag.
        return false;
    }

    // The tip feedback carries the author's name and photo only, no counts.
    @Override
    public int getFriendCount() {
        return 0;
    }

    @Override
    public int getReviewCount() {
        // Fixed at zero for the same reason as the friend count.
        return 0;
    }
}
