/*
 * Photo feedback model that also acts as a user badge with a time: the creation time serves as the
 * time shown, and each user figure and name is read from the attached passport.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.DisplayableAsUserBadge;
import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoFeedback extends _PhotoFeedback implements DisplayableAsUserBadge.DisplayableAsUserBadgeWithTimeAgo {
    public static final JsonParser.DualCreator<PhotoFeedback> CREATOR = new JsonParser.DualCreator<PhotoFeedback>() {
        @Override
        public PhotoFeedback createFromParcel(Parcel source) {
            PhotoFeedback modelObject = new PhotoFeedback();
            modelObject.readFromParcel(source);
            return modelObject;
        }

        @Override
        public PhotoFeedback parse(JSONObject json) throws JSONException {
            PhotoFeedback modelObject = new PhotoFeedback();
            modelObject.readFromJson(json);
            return modelObject;
        }

        @Override
        public PhotoFeedback[] newArray(int size) {
            return new PhotoFeedback[size];
        }
    };

    /**
     * Fixed at false here, unlike Passport, which checks the elite years.
     */
    @Override
    public boolean isUserElite() {
        return false;
    }

    @Override
    public Date getTimeOf() {
        return getTimeCreated();
    }

    /**
     * This and the other user getters forward to the passport field, so they need it to be
     * non-null.
     */
    @Override
    public int getReviewCount() {
        return passport.getReviewCount();
    }

    @Override
    public int getPhotoCount() {
        return passport.getPhotoCount();
    }

    @Override
    public int getCheckInCount() {
        return passport.getCheckInCount();
    }

    @Override
    public int getTipCount() {
        return passport.getTipCount();
    }

    @Override
    public int getFriendCount() {
        return passport.getFriendCount();
    }

    @Override
    public String getUserId() {
        return passport.getId();
    }

    @Override
    public String getUserName() {
        // Uses Passport.getDisplayName, so the profile name wins over the stored display name.
        return passport.getDisplayName();
    }

    @Override
    public String getUserPhotoUrl() {
        return passport.getPhotoUrl();
    }
}
