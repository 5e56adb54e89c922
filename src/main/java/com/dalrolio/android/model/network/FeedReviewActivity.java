/*
 * Represents one review entry, used for both REVIEW and ROTD items and built from JSON or a Parcel
 * through CREATOR. Business and user come from the inherited getters, and the event is always
 * null.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.serializable.SingleFeedActivity;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedReviewActivity extends _FeedReviewActivity implements SingleFeedActivity {
    public static final JsonParser.DualCreator<FeedReviewActivity> CREATOR
            = new JsonParser.DualCreator<FeedReviewActivity>() {
        @Override
        public FeedReviewActivity parse(JSONObject json) throws JSONException {
            FeedReviewActivity object = new FeedReviewActivity();
            object.parseFromJson(json);
            return object;
        }

        @Override
        public FeedReviewActivity[] newArray(int size) {
            return new FeedReviewActivity[size];
        }

        @Override
        public FeedReviewActivity createFromParcel(Parcel source) {
            FeedReviewActivity object = new FeedReviewActivity();
            object.readFromParcel(source);
            return object;
        }
    };

    /**
     * Returns null, so FeedItem.updateGroupedInfo sets the grouped-by event to null for review
     * items.
     */
    @Override
    public Event getEvent() {
        return null;
    }
}
