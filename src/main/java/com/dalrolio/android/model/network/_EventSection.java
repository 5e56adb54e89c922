package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link EventSection}: its fields, Parcel and JSON forms. Edit EventSection, not this file.
 */
public abstract class _EventSection implements Parcelable {

    protected String counts;
    protected String events;

    protected _EventSection() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(counts);
        parcel.writeValue(events);
    }

    public void readFromParcel(Parcel parcelSource) {
        counts = (String) parcelSource.readValue(String.class.getClassLoader());
        events = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("counts")) {
            counts = json.optString("counts");
        }
        if (!json.isNull("events")) {
            events = json.optString("events");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (counts != null) {
            json.put("counts", counts);
        }
        if (events != null) {
            json.put("events", events);
        }
        return json;
    }
}
