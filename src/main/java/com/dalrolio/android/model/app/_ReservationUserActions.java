package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReservationUserActions}: its fields, Parcel and JSON forms. Edit ReservationUserActions, not this file.
 */
public abstract class _ReservationUserActions implements Parcelable {

    protected String mTimeZoneId;
    protected List<ReservationUserAction> actions;
    protected String restaurantId;
    protected String businessId;
    protected String reservationId;
    protected String timeZoneId;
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
        parcel.writeTypedList(actions);
        parcel.writeValue(restaurantId);
        parcel.writeValue(businessId);
        parcel.writeValue(reservationId);
        parcel.writeValue(timeZoneId);
        parcel.writeValue(timestamp);
    }

    public void readFromParcel(Parcel source) {
        mTimeZoneId = (String) source.readValue(String.class.getClassLoader());
        actions = source.createTypedArrayList(ReservationUserAction.CREATOR);
        restaurantId = (String) source.readValue(String.class.getClassLoader());
        businessId = (String) source.readValue(String.class.getClassLoader());
        reservationId = (String) source.readValue(String.class.getClassLoader());
        timeZoneId = (String) source.readValue(String.class.getClassLoader());
        timestamp = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("time_zone_id")) {
            mTimeZoneId = json.optString("time_zone_id");
        }
        if (!json.isNull("actions")) {
            actions = JsonUtil.parseJsonList(json.optJSONArray("actions"), ReservationUserAction.CREATOR);
        } else {
            actions = new ArrayList<ReservationUserAction>();
        }
        if (!json.isNull("restaurant_id")) {
            restaurantId = json.optString("restaurant_id");
        }
        if (!json.isNull("business_id")) {
            businessId = json.optString("business_id");
        }
        if (!json.isNull("reservation_id")) {
            reservationId = json.optString("reservation_id");
        }
        if (!json.isNull("time_zone_id")) {
            timeZoneId = json.optString("time_zone_id");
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
        if (actions != null) {
            JSONArray array = new JSONArray();
            for (ReservationUserAction item : actions) {
                array.put(item.writeJSON());
            }
            json.put("actions", array);
        }
        if (restaurantId != null) {
            json.put("restaurant_id", restaurantId);
        }
        if (businessId != null) {
            json.put("business_id", businessId);
        }
        if (reservationId != null) {
            json.put("reservation_id", reservationId);
        }
        if (timeZoneId != null) {
            json.put("time_zone_id", timeZoneId);
        }
        if (timestamp != null) {
            json.put("timestamp", timestamp);
        }
        return json;
    }
}
