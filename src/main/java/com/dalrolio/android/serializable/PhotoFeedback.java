/*
 * Feedback entry about a photo that can be shown as a user badge together with a time. Every badge
 * and user getter forwards to the badge object, and the time is the entry's date. isBadgeActive
 * always returns false. badge must therefore be set before any of these getters is called.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoFeedback extends _PhotoFeedback implements DisplayableAsUserBadge.DisplayableAsUserBadgeWithTimeAgo {

    @Override
    public boolean isBadgeActive() {
        // Always false, whatever the state of badge.
        return false;
    }

    @Override
    public Date getTimeOf() {
        // The time used for "time ago" display is the feedback's own date.
        return getDate();
    }

    @Override
    public int getBadgeLevel() {
        return badge.getBadgeLevel();
    }

    @Override
    public int getBadgeYear() {
        return badge.getBadgeYear();
    }

    @Override
    public int getBadgeCount() {
        return badge.getBadgeCount();
    }

    @Override
    public int getBadgeRank() {
        return badge.getBadgeRank();
    }

    @Override
    public int getBadgeScore() {
        return badge.getBadgeScore();
    }

    /**
     * The badge name, description and URL come from the badge's passport name, display name and
     * name, in that order.
     */
    @Override
    public String getBadgeName() {
        return badge.getPassportName();
    }

    @Override
    public String getBadgeDescription() {
        return badge.getDisplayName();
    }

    @Override
    public String getBadgeUrl() {
        return badge.getName();
    }

    /**
     * Builds an empty PhotoFeedback and then fills it through the inherited readFromParcel or
     * readFromJson. createFromParcel and parse delegate to the two overloads.
     */
    public static final JsonParser.DualCreator<PhotoFeedback> CREATOR = new JsonParser.DualCreator<PhotoFeedback>() {
        public PhotoFeedback[] createArray(int size) {
            return new PhotoFeedback[size];
        }

        public PhotoFeedback createPhotoFeedback(Parcel in) {
            PhotoFeedback obj = new PhotoFeedback();
            obj.readFromParcel(in);
            return obj;
        }

        public PhotoFeedback createFromParcel(Parcel source) {
            return createPhotoFeedback(source);
        }

        public PhotoFeedback[] newArray(int size) {
            return createArray(size);
        }

        public PhotoFeedback createPhotoFeedback(JSONObject json) throws JSONException {
            PhotoFeedback obj = new PhotoFeedback();
            obj.readFromJson(json);
            return obj;
        }

        public PhotoFeedback parse(JSONObject json) throws JSONException {
            return createPhotoFeedback(json);
        }
    };

    @Override
    public String getUserName() {
        // The user getters below also forward to badge unchanged.
        return badge.getUserName();
    }

    @Override
    public String getUserPhotoUrl() {
        return badge.getUserPhotoUrl();
    }

    @Override
    public boolean isEliteUser() {
        return badge.isEliteUser();
    }

    @Override
    public int getFriendCount() {
        return badge.getFriendCount();
    }

    @Override
    public int getReviewCount() {
        return badge.getReviewCount();
    }
}
