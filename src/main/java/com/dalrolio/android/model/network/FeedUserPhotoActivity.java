/*
 * Feed entry for a user photo, restored from a Parcel or parsed from JSON by its CREATOR. As a
 * SingleFeedActivity it answers with neither an event nor a business.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Parcel;

import com.dalrolio.android.serializable.SingleFeedActivity;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedUserPhotoActivity extends _FeedUserPhotoActivity implements SingleFeedActivity {
    /**
     * Parcel input and JSON input each get a new empty instance, which readFromParcel or parseJson
     * then fills. newArray only allocates an array of the requested length.
     */
    public static final JsonParser.DualCreator<FeedUserPhotoActivity> CREATOR = new JsonParser.DualCreator<FeedUserPhotoActivity>() {
        @Override
        public FeedUserPhotoActivity createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public FeedUserPhotoActivity[] newArray(int i) {
            return arrayOf(i);
        }

        @Override
        public FeedUserPhotoActivity parse(JSONObject object) throws JSONException {
            return fromJson(object);
        }

        public FeedUserPhotoActivity[] arrayOf(int i) {
            return new FeedUserPhotoActivity[i];
        }

        public FeedUserPhotoActivity fromParcel(Parcel src) {
            FeedUserPhotoActivity object = new FeedUserPhotoActivity();
            object.readFromParcel(src);
            return object;
        }

        public FeedUserPhotoActivity fromJson(JSONObject in) throws JSONException {
            FeedUserPhotoActivity object = new FeedUserPhotoActivity();
            object.parseJson(in);
            return object;
        }
    };

    /**
     * Returns null, so this entry offers no event.
     */
    @Override
    public Event getEvent() {
        return null;
    }

    /**
     * Returns null, so SingleFeedActivity callers get no business from this entry and must handle
     * the null.
     */
    @Override
    public YelpBusiness getBusiness() {
        return null;
    }
}
