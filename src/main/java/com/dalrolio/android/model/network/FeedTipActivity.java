/*
 * Feed entry for a tip. Its shared CREATOR rebuilds it from either a Parcel or a JSON object, and
 * it reports no event to SingleFeedActivity callers.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.serializable.SingleFeedActivity;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedTipActivity extends _FeedTipActivity implements SingleFeedActivity {
    /**
     * Both paths start from a fresh instance and fill it in place. createFromParcel goes through
     * fromParcel to readFromParcel, and parse goes through fromJson to parseJson.
     */
    public static final JsonParser.DualCreator<FeedTipActivity> CREATOR = new JsonParser.DualCreator<FeedTipActivity>() {
        @Override
        public FeedTipActivity createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public FeedTipActivity[] newArray(int i) {
            return arrayOf(i);
        }

        @Override
        public FeedTipActivity parse(JSONObject object) throws JSONException {
            return fromJson(object);
        }

        public FeedTipActivity[] arrayOf(int i) {
            return new FeedTipActivity[i];
        }

        public FeedTipActivity fromParcel(Parcel src) {
            FeedTipActivity object = new FeedTipActivity();
            object.readFromParcel(src);
            return object;
        }

        public FeedTipActivity fromJson(JSONObject in) throws JSONException {
            FeedTipActivity object = new FeedTipActivity();
            object.parseJson(in);
            return object;
        }
    };

    /**
     * Always returns null, so callers using the SingleFeedActivity interface see no event for this
     * entry.
     */
    @Override
    public Event getEvent() {
        return null;
    }
}
