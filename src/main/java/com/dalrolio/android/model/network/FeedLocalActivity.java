/*
 * Represents one WEEKLY entry of a feed item, built from JSON or a Parcel through CREATOR. It
 * reports no business, user or event, so a grouped-by info that FeedItem builds from it has all
 * three null.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Parcel;

import com.dalrolio.android.serializable.SingleFeedActivity;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedLocalActivity extends _FeedLocalActivity
        implements SingleFeedActivity {
    public static final JsonParser.DualCreator<FeedLocalActivity> CREATOR
            = new JsonParser.DualCreator<FeedLocalActivity>() {
        @Override
        public FeedLocalActivity parse(JSONObject json) throws JSONException {
            FeedLocalActivity object = new FeedLocalActivity();
            object.parseFromJson(json);
            return object;
        }

        @Override
        public FeedLocalActivity[] newArray(int size) {
            return new FeedLocalActivity[size];
        }

        @Override
        public FeedLocalActivity createFromParcel(Parcel source) {
            FeedLocalActivity object = new FeedLocalActivity();
            object.readFromParcel(source);
            return object;
        }
    };

    /**
     * All three getters return null, so FeedItem.getUserParams and getBusinessParams cannot read
     * ids from a grouped-by info built from this class.
     */
    @Override
    public YelpBusiness getBusiness() {
        return null;
    }

    @Override
    public User getUser() {
        return null;
    }

    @Override
    public Event getEvent() {
        return null;
    }
}
