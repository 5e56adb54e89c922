/*
 * Event attendee data can be built from given values or read from JSON or a Parcel through
 * CREATOR. It holds friend and other photo URLs, attendee users, a text for the other attendees
 * and photo resource ids.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.User;
import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EventAttendees extends _EventAttendees {

    /**
     * The empty constructor is what CREATOR uses before it reads JSON or Parcel data into the
     * object.
     */
    public EventAttendees() {
    }

    public EventAttendees(List<String> friendPhotoUrls, List<String> otherPhotoUrls, List<User> userAttendees, String otherAttendeesText, int[] attendeePhotoResIds) {
        // Passes all five values to the base class unchanged and in the same order.
        super(friendPhotoUrls, otherPhotoUrls, userAttendees, otherAttendeesText, attendeePhotoResIds);
    }

    public static final JsonParser.DualCreator<EventAttendees> CREATOR = new JsonParser.DualCreator<EventAttendees>() {

        @Override
        public EventAttendees parse(JSONObject jsonobject) throws JSONException {
            EventAttendees obj = new EventAttendees();
            obj.readFromJson(jsonobject);
            return obj;
        }

        @Override
        public EventAttendees createFromParcel(Parcel parcel) {
            EventAttendees obj = new EventAttendees();
            obj.readFromParcel(parcel);
            return obj;
        }

        @Override
        public EventAttendees[] newArray(int size) {
            return new EventAttendees[size];
        }

    };
}
