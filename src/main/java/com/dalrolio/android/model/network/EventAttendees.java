/*
 * Holds an event's attendee lists and per-category counts. mergeAttendees can fold a further batch
 * of attendees into an existing object. The CREATOR rebuilds instances from a Parcel or JSON.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class EventAttendees extends _EventAttendees {

    /**
     * Appends the argument's full, friend and other attendee lists to this object's lists without
     * removing duplicates. All three lists here must be non-null. Counts are then added index by
     * index.
     */
    public void mergeAttendees(EventAttendees attendees) {
        this.attendees.addAll(attendees.getAttendees());
        this.friendAttendees.addAll(attendees.getFriendAttendees());
        this.otherAttendees.addAll(attendees.getOtherAttendees());

        // merge the attendee counts
        for(int i = 0; i < attendeeCounts.length; i++) {
            if (i < attendees.getAttendeeCounts().length) {
                attendeeCounts[i] += attendees.getAttendeeCounts()[i];
            }
        }
    }

    /** Used to regenerate object instances that have been persisted to a Parcel or JSON. */
    public static final JsonParser.DualCreator<EventAttendees> CREATOR = new JsonParser.DualCreator() {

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

        public EventAttendees[] createArray(int size) {
            return new EventAttendees[size];
        }

        public EventAttendees fromParcel(Parcel source) {
            EventAttendees instance = new EventAttendees();
            instance.readFromParcel(source);
            return instance;
        }

        public EventAttendees fromJson(JSONObject source) throws JSONException {
            EventAttendees instance = new EventAttendees();
            instance.populateFromJson(source);
            return instance;
        }

    };
}
