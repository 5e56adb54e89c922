package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link EventSection}: its fields, Parcel and JSON forms. Edit EventSection, not this file.
 */
public abstract class _EventSection implements Parcelable {

    protected int[] counts;
    protected List<Event> events;

    protected _EventSection() {
        super();
    }

    public int[] getCounts() {
        return counts;
    }

    public List<Event> getEvents() {
        return events;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeIntArray(counts);
        parcel.writeTypedList(events);
    }

    public void readFromParcel(Parcel parcelSource) {
        counts = parcelSource.createIntArray();
        events = parcelSource.createTypedArrayList(Event.CREATOR);
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("counts")) {
            JSONArray array = json.getJSONArray("counts");
            counts = new int[array.length()];
            for (int i = 0; i < counts.length; i++) {
                counts[i] = array.getInt(i);
            }
        }
        if (!json.isNull("events")) {
            events = new ArrayList<Event>();
            JSONArray array = json.getJSONArray("events");
            for (int i = 0; i < array.length(); i++) {
                events.add(Event.CREATOR.parse(array.getJSONObject(i)));
            }
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (counts != null) {
            JSONArray array = new JSONArray();
            for (int count : counts) {
                array.put(count);
            }
            json.put("counts", array);
        }
        if (events != null) {
            JSONArray array = new JSONArray();
            for (Event event : events) {
                array.put(event.writeJSON());
            }
            json.put("events", array);
        }
        return json;
    }
}
