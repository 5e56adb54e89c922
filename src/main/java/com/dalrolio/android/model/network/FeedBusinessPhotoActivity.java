/*
 * Represents a business-photo entry in the activity feed and meets the SingleFeedActivity
 * contract. It never carries an event. The CREATOR rebuilds it from a Parcel or JSON by letting
 * the inherited readers fill a fresh instance.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.serializable.SingleFeedActivity;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBusinessPhotoActivity extends _FeedBusinessPhotoActivity implements SingleFeedActivity {

    /**
     * Always returns null, so code that uses SingleFeedActivity must cope with a missing event on
     * photo entries.
     */
    @Override
    public Event getEvent() {
        return null;
    }

    /** Used to regenerate object instances that have been persisted to a Parcel or JSON. */
    public static final JsonParser.DualCreator<FeedBusinessPhotoActivity> CREATOR = new JsonParser.DualCreator() {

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

        public FeedBusinessPhotoActivity[] createArray(int size) {
            return new FeedBusinessPhotoActivity[size];
        }

        // The fields come back in whatever order the inherited readFromParcel reads them.
        public FeedBusinessPhotoActivity fromParcel(Parcel source) {
            FeedBusinessPhotoActivity instance = new FeedBusinessPhotoActivity();
            instance.readFromParcel(source);
            return instance;
        }

        public FeedBusinessPhotoActivity fromJson(JSONObject source) throws JSONException {
            FeedBusinessPhotoActivity instance = new FeedBusinessPhotoActivity();
            instance.populateFromJson(source);
            return instance;
        }

    };
}
