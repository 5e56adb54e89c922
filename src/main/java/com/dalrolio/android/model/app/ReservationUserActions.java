package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.android.services.DateUtils;
import com.dalrolio.parcelgen.JsonParser;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Centralized model that groups together ReservationUserAction from a single reservation and additional metadata regarding the reservation.
 */
public class ReservationUserActions extends _ReservationUserActions{

    /**
     * Both paths go through the protected no-argument constructor. JSON input also gets the time
     * zone adjustment in fromJson below.
     */
    public static final JsonParser.DualCreator<ReservationUserActions> CREATOR = new JsonParser.DualCreator<ReservationUserActions>() {
        @Override
        public ReservationUserActions createFromParcel(Parcel parcel) {
            return readModel(parcel);
        }

        @Override
        public ReservationUserActions[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public ReservationUserActions parse(JSONObject jsonObject) throws JSONException {
            return parseModel(jsonObject);
        }

        public ReservationUserActions[] createArray(int size) {
            return new ReservationUserActions[size];
        }

        public ReservationUserActions readModel(Parcel parcel) {
            ReservationUserActions model = new ReservationUserActions();
            model.readFromParcel(parcel);
            return model;
        }

        public ReservationUserActions parseModel(JSONObject jsonObject) throws JSONException {
            ReservationUserActions model = new ReservationUserActions();
            model.fromJson(jsonObject);
            return model;
        }
    };

    protected ReservationUserActions() {
    }

    public ReservationUserActions(List<ReservationUserAction> actions, String restaurantId, String businessId, String reservationId, String timeZoneId) {
        this.actions = actions;
        this.restaurantId = restaurantId;
        this.businessId = businessId;
        this.reservationId = reservationId;
        this.timeZoneId = timeZoneId;
    }

    /**
     * Writes the timestamp as seconds, converted to milliseconds from the reservation's time zone first.
     *
     * @return the JSON form of this model with the converted timestamp.
     * @throws JSONException
     */
    @Override
    public JSONObject toJson() throws JSONException {
        // The superclass writes its own timestamp first, and that value is then overwritten with
        // the converted one.
        JSONObject jsonObject = super.toJson();
        // Uses getTimeZoneId(), so the time zone id must be set before serializing. The value is
        // truncated to whole seconds: 1500 ms becomes 1.
        long millisConvertedToSeconds = TimeUnit.MILLISECONDS.toSeconds(DateUtils.toMillis(timestamp, TimeZone.getTimeZone(getTimeZoneId())));
        jsonObject.put("timestamp", millisConvertedToSeconds);
        return jsonObject;
    }

    /**
     * Reads the model and converts the parsed timestamp with the reservation's time zone.
     *
     * @param jsonObject the JSON to read
     * @throws JSONException
     */
    @Override
    public void fromJson(JSONObject jsonObject) throws JSONException {
        // Time zone conversion runs after parsing because it needs both the parsed timestamp and
        // the time zone id.
        super.fromJson(jsonObject);
        timestamp = DateUtils.toDate(timestamp, TimeZone.getTimeZone(getTimeZoneId()));
    }

}
