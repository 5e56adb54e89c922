/*
 * Represents a business-recommendation entry in the activity feed and meets the SingleFeedActivity
 * contract. It carries neither an event nor a user. The CREATOR rebuilds it from a Parcel or JSON
 * by filling an empty instance.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.serializable.SingleFeedActivity;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBusinessRecommendationActivity extends _FeedBusinessRecommendationActivity implements SingleFeedActivity {

    /**
     * Always returns null, so code that uses SingleFeedActivity must cope with a missing event
     * here.
     */
    @Override
    public Event getEvent() {
        return null;
    }

    /**
     * Also always returns null, so this entry type supplies no user through getUser.
     */
    @Override
    public User getUser() {
        return null;
    }


    /** Used to regenerate object instances that have been persisted to a Parcel or JSON. */
    public static final JsonParser.DualCreator<FeedBusinessRecommendationActivity> CREATOR = new JsonParser.DualCreator() {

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

        public FeedBusinessRecommendationActivity[] createArray(int size) {
            return new FeedBusinessRecommendationActivity[size];
        }

        public FeedBusinessRecommendationActivity fromParcel(Parcel source) {
            FeedBusinessRecommendationActivity instance = new FeedBusinessRecommendationActivity();
            instance.readFromParcel(source);
            return instance;
        }

        // A JSONException from populateFromJson propagates, and no instance is returned.
        public FeedBusinessRecommendationActivity fromJson(JSONObject source) throws JSONException {
            FeedBusinessRecommendationActivity instance = new FeedBusinessRecommendationActivity();
            instance.populateFromJson(source);
            return instance;
        }

    };
}
