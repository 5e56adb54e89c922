/*
 * FeedYnraActivity is a feed entry built from a Parcel or from JSON through its CREATOR. Both of
 * its SingleFeedActivity overrides, for the event and for the user, return null.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.serializable.SingleFeedActivity;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedYnraActivity extends _FeedYnraActivity implements SingleFeedActivity {
    /**
     * createFromParcel and parse hand off to fromParcel and fromJson. These create an empty
     * instance and fill it with readFromParcel or parseJson respectively.
     */
    public static final JsonParser.DualCreator<FeedYnraActivity> CREATOR = new JsonParser.DualCreator<FeedYnraActivity>() {
        @Override
        public FeedYnraActivity createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public FeedYnraActivity[] newArray(int i) {
            return arrayOf(i);
        }

        @Override
        public FeedYnraActivity parse(JSONObject object) throws JSONException {
            return fromJson(object);
        }

        public FeedYnraActivity[] arrayOf(int i) {
            return new FeedYnraActivity[i];
        }

        public FeedYnraActivity fromParcel(Parcel src) {
            FeedYnraActivity object = new FeedYnraActivity();
            object.readFromParcel(src);
            return object;
        }

        public FeedYnraActivity fromJson(JSONObject in) throws JSONException {
            FeedYnraActivity object = new FeedYnraActivity();
            object.parseJson(in);
            return object;
        }
    };

    /**
     * No event is attached to this entry, so this returns null.
     */
    @Override
    public Event getEvent() {
        return null;
    }

    /**
     * Returns null, so a caller asking the interface for the user gets none and has to check for
     * null.
     */
    @Override
    public User getUser() {
        return null;
    }
}
