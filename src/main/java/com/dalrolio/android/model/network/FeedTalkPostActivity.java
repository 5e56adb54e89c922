/*
 * Represents one talk-post entry of a feed item, built from JSON or a Parcel through CREATOR. It
 * reports no business and no event, and keeps only the inherited user getter.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Parcel;

import com.dalrolio.android.serializable.SingleFeedActivity;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedTalkPostActivity extends _FeedTalkPostActivity implements SingleFeedActivity {
    public static final JsonParser.DualCreator<FeedTalkPostActivity> CREATOR
            = new JsonParser.DualCreator<FeedTalkPostActivity>() {
        @Override
        public FeedTalkPostActivity parse(JSONObject json) throws JSONException {
            FeedTalkPostActivity object = new FeedTalkPostActivity();
            object.parseFromJson(json);
            return object;
        }

        @Override
        public FeedTalkPostActivity[] newArray(int size) {
            return new FeedTalkPostActivity[size];
        }

        @Override
        public FeedTalkPostActivity createFromParcel(Parcel source) {
            FeedTalkPostActivity object = new FeedTalkPostActivity();
            object.readFromParcel(source);
            return object;
        }
    };

    /**
     * A grouped-by info built from a talk post has a null business, so FeedItem.getBusinessParams
     * cannot read an id for TALK_POST items whose info came from here.
     */
    @Override
    public YelpBusiness getBusiness() {
        return null;
    }

    @Override
    public Event getEvent() {
        return null;
    }
}
