/*
 * Represents one event-subscription entry of a feed item, built from JSON or a Parcel through
 * CREATOR. Parsing copies the business and user into the nested event, and instances compare by
 * subscription status so a list of them can be sorted.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.serializable.SingleFeedActivity;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedEventSubscriptionActivity extends _FeedEventSubscriptionActivity
        implements SingleFeedActivity, Comparable {
    public static final JsonParser.DualCreator<FeedEventSubscriptionActivity> CREATOR
            = new JsonParser.DualCreator<FeedEventSubscriptionActivity>() {
        @Override
        public FeedEventSubscriptionActivity parse(JSONObject json) throws JSONException {
            FeedEventSubscriptionActivity object = new FeedEventSubscriptionActivity();
            object.parseFromJson(json);
            return object;
        }

        @Override
        public FeedEventSubscriptionActivity[] newArray(int size) {
            return new FeedEventSubscriptionActivity[size];
        }

        @Override
        public FeedEventSubscriptionActivity createFromParcel(Parcel source) {
            FeedEventSubscriptionActivity object = new FeedEventSubscriptionActivity();
            object.readFromParcel(source);
            return object;
        }
    };

    @Override
    public void parseFromJson(JSONObject json) throws JSONException {
        // The parent parse must come first so event, business and user are filled, and event must
        // not be null here.
        super.parseFromJson(json);
        event.business = business;
        event.user = user;
    }

    /**
     * Orders activities by subscription status, in reverse order of the status values.
     */
    @Override
    public int compareTo(Object other) {
        int result;
        // The other activity's status is read first, so the enum comparison runs other-to-this. If
        // this status maps to an earlier constant than the other's, the result is positive and
        // this sorts after it. The argument must be a FeedEventSubscriptionActivity, or the cast
        // throws ClassCastException.
        String status1 = ((FeedEventSubscriptionActivity) other).getSubscriptionStatus();
        String status2 = getSubscriptionStatus();
        result = Event.SubscriptionStatus.statusFromString(status1)
                .compareTo(Event.SubscriptionStatus.statusFromString(status2));

        return result;
    }
}
