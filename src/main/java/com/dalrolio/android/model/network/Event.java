package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.parcelgen.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A local event: what, when, where, and the user who posted it.
 */
public class Event extends _Event {

    public static final JsonParser.DualCreator<Event> CREATOR = new JsonParser.DualCreator<Event>() {
        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }

        @Override
        public Event createFromParcel(Parcel source) {
            Event event = new Event();
            event.readFromParcel(source);
            return event;
        }

        @Override
        public Event parse(JSONObject json) throws JSONException {
            Event event = new Event();
            event.readFromJson(json);
            return event;
        }
    };

    /**
     * How the user follows an event, from least to most committed.
     */
    public enum SubscriptionStatus {
        NOT_SUBSCRIBED("not_subscribed"),
        INTERESTED("interested"),
        ATTENDING("attending");

        private final String apiString;

        SubscriptionStatus(String apiString) {
            this.apiString = apiString;
        }

        /**
         * The status the API string names; an unknown or missing one counts as not subscribed.
         */
        public static SubscriptionStatus statusFromString(String status) {
            for (SubscriptionStatus value : values()) {
                if (value.apiString.equalsIgnoreCase(status)) {
                    return value;
                }
            }
            return NOT_SUBSCRIBED;
        }
    }

    /**
     * Parses the events and attaches to each the user and the business its ids name, taken from
     * the users and businesses arrays sent beside it.
     */
    public static ArrayList<Event> parseEvents(JSONArray events, JSONArray users, JSONArray businesses)
            throws JSONException {
        Map<String, User> userMap = new HashMap<String, User>();
        for (int i = 0; i < users.length(); i++) {
            User user = User.CREATOR.parse(users.getJSONObject(i));
            userMap.put(user.getUserId(), user);
        }
        Map<String, YelpBusiness> businessMap = new HashMap<String, YelpBusiness>();
        for (int i = 0; i < businesses.length(); i++) {
            YelpBusiness business = YelpBusiness.CREATOR.parse(businesses.getJSONObject(i));
            businessMap.put(business.getId(), business);
        }
        ArrayList<Event> result = new ArrayList<Event>(events.length());
        for (int i = 0; i < events.length(); i++) {
            Event event = CREATOR.parse(events.getJSONObject(i));
            if (event.user == null) {
                event.user = userMap.get(event.mUserId);
            }
            if (event.business == null) {
                event.business = businessMap.get(event.mBusinessId);
            }
            result.add(event);
        }
        return result;
    }
}
