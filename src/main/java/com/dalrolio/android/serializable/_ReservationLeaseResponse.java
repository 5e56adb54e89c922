package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.Reservation;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReservationLeaseResponse}: its fields, Parcel and JSON forms. Edit ReservationLeaseResponse, not this file.
 */
public abstract class _ReservationLeaseResponse implements Parcelable {

    protected Reservation reservation;

    protected _ReservationLeaseResponse() {
        super();
    }

    public Reservation getReservation() {
        return reservation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(reservation);
    }

    public void readFromParcel(Parcel in) {
        reservation = (Reservation) in.readValue(_ReservationLeaseResponse.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("reservation")) {
            reservation = Reservation.CREATOR.parse(json.getJSONObject("reservation"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (reservation != null) {
            json.put("reservation", reservation.toJson());
        }
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _ReservationLeaseResponse that = (_ReservationLeaseResponse) object;
        return Objects.equals(reservation, that.reservation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(reservation);
    }

}
