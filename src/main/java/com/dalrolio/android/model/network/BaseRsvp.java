package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link EventRsvp}: its fields, Parcel and JSON forms. Edit EventRsvp, not this file.
 */
public abstract class BaseRsvp implements Parcelable {

    protected List<String> mItems;
    protected String eventStatus;

    protected BaseRsvp() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(mItems);
        parcel.writeValue(eventStatus);
    }

    public void readFromParcel(Parcel parcelSource) {
        mItems = parcelSource.createStringArrayList();
        eventStatus = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void parseJson(JSONObject json) throws JSONException {
        if (!json.isNull("items")) {
            mItems = JsonUtil.getStringList(json.optJSONArray("items"));
        } else {
            mItems = new ArrayList<String>();
        }
        if (!json.isNull("event_status")) {
            eventStatus = json.optString("event_status");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mItems != null) {
            json.put("items", new JSONArray(mItems));
        }
        if (eventStatus != null) {
            json.put("event_status", eventStatus);
        }
        return json;
    }
}
