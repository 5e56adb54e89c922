package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReservationUserActions}: its fields, Parcel forms. Edit ReservationUserActions, not this file.
 */
public abstract class _ReservationUserActions implements Parcelable {

    protected List<ReservationUserAction> actions;
    protected String restaurantId;
    protected String businessId;
    protected String reservationId;
    protected String timeZoneId;
    protected Date timestamp;

    protected _ReservationUserActions() {
        super();
    }

    public List<ReservationUserAction> getActions() {
        return actions;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getReservationId() {
        return reservationId;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void fromJson(JSONObject json) throws JSONException {
        if (!json.isNull("actions")) {
            actions = JsonUtil.parseJsonList(json.getJSONArray("actions"), ReservationUserAction.CREATOR);
        } else {
            actions = new ArrayList<ReservationUserAction>();
        }
        restaurantId = json.isNull("restaurant_id") ? null : json.optString("restaurant_id");
        businessId = json.isNull("business_id") ? null : json.optString("business_id");
        reservationId = json.isNull("reservation_id") ? null : json.optString("reservation_id");
        timeZoneId = json.isNull("time_zone_id") ? null : json.optString("time_zone_id");
        timestamp = JsonUtil.parseTimestamp(json, "timestamp");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (actions != null) {
            JSONArray array = new JSONArray();
            for (ReservationUserAction item : actions) {
                array.put(item.writeJSON());
            }
            json.put("actions", array);
        }
        json.putOpt("restaurant_id", restaurantId);
        json.putOpt("business_id", businessId);
        json.putOpt("reservation_id", reservationId);
        json.putOpt("time_zone_id", timeZoneId);
        if (timestamp != null) {
            json.put("timestamp", timestamp.getTime() / 1000);
        }
        return json;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(actions);
        parcel.writeValue(restaurantId);
        parcel.writeValue(businessId);
        parcel.writeValue(reservationId);
        parcel.writeValue(timeZoneId);
        parcel.writeValue(timestamp);
    }

    public void readFromParcel(Parcel source) {
        actions = (List<ReservationUserAction>) source.readValue(_ReservationUserActions.class.getClassLoader());
        restaurantId = (String) source.readValue(_ReservationUserActions.class.getClassLoader());
        businessId = (String) source.readValue(_ReservationUserActions.class.getClassLoader());
        reservationId = (String) source.readValue(_ReservationUserActions.class.getClassLoader());
        timeZoneId = (String) source.readValue(_ReservationUserActions.class.getClassLoader());
        timestamp = (Date) source.readValue(_ReservationUserActions.class.getClassLoader());
    }
}
