package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReservationUserActions}: its fields, Parcel and JSON forms. Edit ReservationUserActions, not this file.
 */
public abstract class _ReservationUserActions implements Parcelable {

    protected String mTimeZoneId;
    protected String timestamp;

    protected _ReservationUserActions() {
        super();
    }

    public String getTimeZoneId() {
        return mTimeZoneId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mTimeZoneId);
        parcel.writeValue(timestamp);
    }

    public void readFromParcel(Parcel source) {
        mTimeZoneId = (String) source.readValue(String.class.getClassLoader());
        timestamp = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("time_zone_id")) {
            mTimeZoneId = json.optString("time_zone_id");
        }
        if (!json.isNull("timestamp")) {
            timestamp = json.optString("timestamp");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (mTimeZoneId != null) {
            json.put("time_zone_id", mTimeZoneId);
        }
        if (timestamp != null) {
            json.put("timestamp", timestamp);
        }
        return json;
    }
}
