/*
 * A feedback entry on a quick tip that can be shown as a user badge with a time. Instances come
 * from a parcel or from JSON through the creator, each starting empty and then filled in. The
 * badge's time is the entry's creation date, and the elite flag is always false.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser.DualCreator;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickTipFeedback extends _QuickTipFeedback implements DisplayableAsUserBadge.DisplayableAsUserBadgeWithTimeAgo {

    /**
     * Lets callers replace the feedback text after parsing.
     */
    public void setText(String text) {
        mText = text;
    }

    /**
     * A small holder pairing a user id with a photo URL; both fields are public and can be changed
     * after construction.
     */
    public static class CondensedUser {
        public String id;

        public String userPhotoUrl;

        public CondensedUser(String id, String userPhotoUrl) {
            this.id = id;
            this.userPhotoUrl = userPhotoUrl;
        }
    }

    public static final DualCreator<QuickTipFeedback> CREATOR = new DualCreator<QuickTipFeedback>() {

        @Override
        public QuickTipFeedback[] newArray(int size) {
            return new QuickTipFeedback[size];
        }

        @Override
        public QuickTipFeedback createFromParcel(Parcel source) {
            QuickTipFeedback object = new QuickTipFeedback();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public QuickTipFeedback parse(JSONObject object) throws JSONException {
            QuickTipFeedback newObject = new QuickTipFeedback();
            newObject.readFromJson(object);
            return newObject;
        }

    };

    public boolean isEliteUser() {
        return false;
    }

    @Override
    public Date getTimeOf() {
        return getDateCreated();
    }

    // The tip feedback carries the author's name and photo only, no counts.
    @Override
    public int getFriendCount() {
        return 0;
    }

    @Override
    public int getReviewCount() {
        return 0;
    }
}
