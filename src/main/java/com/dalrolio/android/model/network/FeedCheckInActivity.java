/*
 * Wraps one check-in entry of a feed item, built from JSON or a Parcel through CREATOR, and after
 * parsing shares its business with the nested check-in.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.serializable.SingleFeedActivity;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedCheckInActivity extends _FeedCheckInActivity
        implements SingleFeedActivity {
    public static final JsonParser.DualCreator<FeedCheckInActivity> CREATOR
            = new JsonParser.DualCreator<FeedCheckInActivity>() {
        @Override
        public FeedCheckInActivity parse(JSONObject json) throws JSONException {
            FeedCheckInActivity object = new FeedCheckInActivity();
            object.parseFromJson(json);
            return object;
        }

        @Override
        public FeedCheckInActivity[] newArray(int size) {
            return new FeedCheckInActivity[size];
        }

        @Override
        public FeedCheckInActivity createFromParcel(Parcel source) {
            FeedCheckInActivity object = new FeedCheckInActivity();
            object.readFromParcel(source);
            return object;
        }
    };

    @Override
    public void parseFromJson(JSONObject json) throws JSONException {
        // The parent parse runs first because it fills both business and checkIn. The JSON must
        // hold a check-in, or the assignment below meets a null checkIn.
        super.parseFromJson(json);
        checkIn.business = business;
    }

    /**
     * Returns no event, so a grouped-by info that FeedItem fills from check-ins gets a null event.
     */
    @Override
    public Event getEvent() {
        return null;
    }
}
