/*
 * Feed entry for a video. Its DualCreator builds it from a Parcel or a JSON object, and it exposes
 * no event through SingleFeedActivity.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.serializable.SingleFeedActivity;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedVideoActivity extends _FeedVideoActivity implements SingleFeedActivity {
    /**
     * fromParcel and fromJson are where instances get built. Each creates an empty object and lets
     * readFromParcel or parseJson fill its fields, so any JSONException from parsing reaches the
     * caller of parse.
     */
    public static final JsonParser.DualCreator<FeedVideoActivity> CREATOR = new JsonParser.DualCreator<FeedVideoActivity>() {
        @Override
        public FeedVideoActivity createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public FeedVideoActivity[] newArray(int i) {
            return arrayOf(i);
        }

        @Override
        public FeedVideoActivity parse(JSONObject object) throws JSONException {
            return fromJson(object);
        }

        public FeedVideoActivity[] arrayOf(int i) {
            return new FeedVideoActivity[i];
        }

        public FeedVideoActivity fromParcel(Parcel src) {
            FeedVideoActivity object = new FeedVideoActivity();
            object.readFromParcel(src);
            return object;
        }

        public FeedVideoActivity fromJson(JSONObject in) throws JSONException {
            FeedVideoActivity object = new FeedVideoActivity();
            object.parseJson(in);
            return object;
        }
    };

    /**
     * Returns null, so this entry never has an event to show.
     */
    @Override
    public Event getEvent() {
        return null;
    }
}
