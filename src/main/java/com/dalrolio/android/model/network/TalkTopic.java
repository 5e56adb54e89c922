/*
 * Holds a talk topic that is read from JSON, restored from a parcel, or copied from an event, and
 * adds an ownership flag to the superclass fields. The flag is set only while reading JSON, by
 * checking the topic's user id against the logged-in user. In a parcel it is written after the
 * superclass data.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.serializable.JsonParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class TalkTopic extends _TalkTopic {

    private boolean owned = false;

    public static final JsonParcelCreator<TalkTopic> CREATOR = new JsonParcelCreator<TalkTopic>() {

        @Override
        public TalkTopic createFromParcel(Parcel in) {
            TalkTopic t = new TalkTopic();
            t.readFromParcel(in);
            return t;
        }

        @Override
        public TalkTopic parse(JSONObject jsonObj) throws JSONException {
            TalkTopic t = new TalkTopic();
            t.readFromJson(jsonObj);
            return t;
        }

        @Override
        public TalkTopic[] newArray(int size) {
            return new TalkTopic[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag is written after the superclass data so that readFromParcel finds it in the
        // same position.
        dest.writeBooleanArray(new boolean[]{owned});
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Reads back the one-element array that writeToParcel wrote.
        owned = in.createBooleanArray()[0];
    }

    @Override
    public void readFromJson(JSONObject obj) throws JSONException {
        super.readFromJson(obj);

        // Without a user id the topic cannot be matched to the logged-in user, so it counts as not
        // owned.
        if ( getUserId() != null ) {
            owned = User.isLoggedInUser(getUserId());
        } else {
            owned = false;
        }
    }

    /**
     * Copies category, id, text and user id from the event. Ownership is not worked out here, so
     * the result reports not owned.
     */
    public static TalkTopic fromEvent(Event event) {
        TalkTopic topic = new TalkTopic();
        topic.category = event.getCategory();
        topic.id = event.getId();
        topic.text = event.getText();
        topic.userId = event.getUserId();
        return topic;
    }

    @Override
    public String toString() {
        return "id=" + id + ", category=" + category + ", text=" + text;
    }

    public boolean isOwnedByUser() {
        return owned;
    }

    /**
     * Adds replies and likes, so 3 replies and 2 likes give 5.
     */
    public int getTotal() {
        return getReplyCount() + getLikeCount();
    }

}
