/*
 * Represents one review-draft entry of a feed item, built from JSON or a Parcel through CREATOR.
 * The business and user getters are inherited, and only the event is overridden to be absent.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.serializable.SingleFeedActivity;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedReviewDraftActivity extends _FeedReviewDraftActivity
        implements SingleFeedActivity {
    public static final JsonParser.DualCreator<FeedReviewDraftActivity> CREATOR
            = new JsonParser.DualCreator<FeedReviewDraftActivity>() {
        @Override
        public FeedReviewDraftActivity parse(JSONObject json) throws JSONException {
            FeedReviewDraftActivity object = new FeedReviewDraftActivity();
            object.parseFromJson(json);
            return object;
        }

        @Override
        public FeedReviewDraftActivity[] newArray(int size) {
            return new FeedReviewDraftActivity[size];
        }

        @Override
        public FeedReviewDraftActivity createFromParcel(Parcel source) {
            FeedReviewDraftActivity object = new FeedReviewDraftActivity();
            object.readFromParcel(source);
            return object;
        }
    };

    /**
     * FeedItem overwrites the grouped-by event from element 0 on every parse that has grouped
     * items, so REVIEW_DRAFT items end up with a null grouped-by event.
     */
    @Override
    public Event getEvent() {
        return null;
    }
}
