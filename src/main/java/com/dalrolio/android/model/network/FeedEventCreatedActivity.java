/*
 * Represents one event-creation entry of a feed item, built from JSON or a Parcel through CREATOR.
 * After parsing, the parsed business and user are linked into the nested event so the event
 * carries them too.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.serializable.SingleFeedActivity;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedEventCreatedActivity extends _FeedEventCreatedActivity
        implements SingleFeedActivity {
    public static final JsonParser.DualCreator<FeedEventCreatedActivity> CREATOR
            = new JsonParser.DualCreator<FeedEventCreatedActivity>() {
        @Override
        public FeedEventCreatedActivity parse(JSONObject json) throws JSONException {
            FeedEventCreatedActivity object = new FeedEventCreatedActivity();
            object.parseFromJson(json);
            return object;
        }

        @Override
        public FeedEventCreatedActivity[] newArray(int size) {
            return new FeedEventCreatedActivity[size];
        }

        @Override
        public FeedEventCreatedActivity createFromParcel(Parcel source) {
            FeedEventCreatedActivity object = new FeedEventCreatedActivity();
            object.readFromParcel(source);
            return object;
        }
    };

    @Override
    public void parseFromJson(JSONObject json)
            throws JSONException {
        // The parent parse must run first because it fills event, business and user. The JSON must
        // contain an event, since both assignments go through it. FeedItem also parses
        // UPCOMING_EVENT_GROUPED items into this class.
        super.parseFromJson(json);
        event.business = business;
        event.user = user;
    }
}
