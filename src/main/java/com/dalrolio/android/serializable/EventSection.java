/*
 * An event section that can be read from JSON or from a Parcel through CREATOR; when read from
 * JSON, it also builds its event list from related arrays.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.Event;
import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class EventSection extends _EventSection {

    public static final JsonParser.DualCreator<EventSection> CREATOR = new JsonParser.DualCreator<EventSection>() {

        @Override
        public EventSection parse(JSONObject jsonobject) throws JSONException {
            EventSection obj = new EventSection();
            obj.readFromJson(jsonobject);
            return obj;
        }

        @Override
        public EventSection createFromParcel(Parcel parcel) {
            EventSection obj = new EventSection();
            obj.readFromParcel(parcel);
            return obj;
        }

        @Override
        public EventSection[] newArray(int size) {
            return new EventSection[size];
        }

    };

    @Override
    public void readFromJson(JSONObject jsonobject) throws JSONException {
        // The base read runs first, then mEvents is overwritten with events that Event.parseEvents
        // builds from the events, users and businesses arrays; getJSONArray throws JSONException
        // if any of the three is missing.
        super.readFromJson(jsonobject);
        mEvents = Event.parseEvents(jsonobject.getJSONArray("events"),
                jsonobject.getJSONArray("users"),
                jsonobject.getJSONArray("businesses"));
    }

}
