/*
 * Represents a bookmark entry in the activity feed and meets the SingleFeedActivity contract. It
 * never carries an event. The CREATOR rebuilds it from a Parcel or JSON by filling an empty
 * instance.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.serializable.SingleFeedActivity;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBookmarkActivity extends _FeedBookmarkActivity implements SingleFeedActivity {

    /**
     * Always returns null, so code that uses SingleFeedActivity must cope with a missing event on
     * bookmark entries.
     */
    @Override
    public Event getEvent() {
        return null;
    }

    /** Used to regenerate object instances that have been persisted to a Parcel or JSON. */
    public static final JsonParser.DualCreator<FeedBookmarkActivity> CREATOR = new JsonParser.DualCreator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public Object parse(JSONObject source) throws JSONException {
            return fromJson(source);
        }

        public FeedBookmarkActivity[] createArray(int size) {
            return new FeedBookmarkActivity[size];
        }

        public FeedBookmarkActivity fromParcel(Parcel source) {
            FeedBookmarkActivity instance = new FeedBookmarkActivity();
            instance.readFromParcel(source);
            return instance;
        }

        // A JSONException from populateFromJson propagates, and no instance is returned.
        public FeedBookmarkActivity fromJson(JSONObject source) throws JSONException {
            FeedBookmarkActivity instance = new FeedBookmarkActivity();
            instance.populateFromJson(source);
            return instance;
        }

    };
}
