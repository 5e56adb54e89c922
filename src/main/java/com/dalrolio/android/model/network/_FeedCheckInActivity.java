package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FeedCheckInActivity}: its fields, Parcel and JSON forms. Edit FeedCheckInActivity, not this file.
 */
public abstract class _FeedCheckInActivity implements Parcelable {

    protected Event mEvent;
    protected String business;
    protected String checkIn;

    protected _FeedCheckInActivity() {
        super();
    }

    public Event getEvent() {
        return mEvent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mEvent);
        parcel.writeValue(business);
        parcel.writeValue(checkIn);
    }

    public void readFromParcel(Parcel parcelSource) {
        mEvent = (Event) parcelSource.readValue(Event.class.getClassLoader());
        business = (String) parcelSource.readValue(String.class.getClassLoader());
        checkIn = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business")) {
            business = json.optString("business");
        }
        if (!json.isNull("check_in")) {
            checkIn = json.optString("check_in");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (business != null) {
            json.put("business", business);
        }
        if (checkIn != null) {
            json.put("check_in", checkIn);
        }
        return json;
    }
}
