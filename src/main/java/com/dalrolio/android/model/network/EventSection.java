/*
 * Models a section of events read from JSON. Its events are rebuilt by joining the events array
 * with the users and businesses arrays sent alongside it. The CREATOR restores the section from a
 * Parcel or JSON.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class EventSection extends _EventSection {

    /**
     * The inherited parsing runs first, then events is overwritten. getJSONArray throws
     * JSONException when "events", "users" or "businesses" is missing, so all three keys are
     * required.
     */
    @Override
    public void populateFromJson(JSONObject source) throws JSONException {
        super.populateFromJson(source);
        events = Event.parseEvents(source.getJSONArray("events"), source.getJSONArray("users"), source.getJSONArray("businesses"));
    }

    /**
     * Replaces counts with a new zero-length array, not null, so code that reads counts.length
     * sees 0.
     */
    public void resetCounts() {
        counts = new int[]{};
    }

    /** Used to regenerate object instances that have been persisted to a Parcel or JSON. */
    public static final JsonParser.DualCreator<EventSection> CREATOR = new JsonParser.DualCreator() {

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

        public EventSection[] createArray(int size) {
            return new EventSection[size];
        }

        public EventSection fromParcel(Parcel source) {
            EventSection instance = new EventSection();
            instance.readFromParcel(source);
            return instance;
        }

        public EventSection fromJson(JSONObject source) throws JSONException {
            EventSection instance = new EventSection();
            instance.populateFromJson(source);
            return instance;
        }

    };
}
