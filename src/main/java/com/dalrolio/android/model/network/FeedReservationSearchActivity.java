/*
 * Represents one reservation-search entry of a feed item, built from JSON or a Parcel through
 * CREATOR. It reports no user and no event, while its business comes from the inherited getter.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.serializable.SingleFeedActivity;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedReservationSearchActivity extends _FeedReservationSearchActivity
        implements SingleFeedActivity {
    public static final JsonParser.DualCreator<FeedReservationSearchActivity> CREATOR
            = new JsonParser.DualCreator<FeedReservationSearchActivity>() {
        @Override
        public FeedReservationSearchActivity parse(JSONObject json) throws JSONException {
            FeedReservationSearchActivity object = new FeedReservationSearchActivity();
            object.parseFromJson(json);
            return object;
        }

        @Override
        public FeedReservationSearchActivity[] newArray(int size) {
            return new FeedReservationSearchActivity[size];
        }

        @Override
        public FeedReservationSearchActivity createFromParcel(Parcel source) {
            FeedReservationSearchActivity object = new FeedReservationSearchActivity();
            object.readFromParcel(source);
            return object;
        }
    };

    /**
     * With no user here, a grouped-by info that FeedItem builds from this activity has a null
     * user, so getUserParams cannot read an id from it.
     */
    @Override
    public User getUser() {
        return null;
    }

    /**
     * A null event also leaves the grouped-by event null for these items.
     */
    @Override
    public Event getEvent() {
        return null;
    }
}
