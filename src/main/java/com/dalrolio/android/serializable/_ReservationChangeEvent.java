package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.Reservation;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReservationChangeEvent}: its fields, Parcel and JSON forms. Edit ReservationChangeEvent, not this file.
 */
public abstract class _ReservationChangeEvent implements Parcelable {

    protected YelpBusiness business;
    protected Reservation reservation;

    protected _ReservationChangeEvent() {
        super();
    }

    public YelpBusiness getBusiness() {
        return business;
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
        parcel.writeValue(business);
        parcel.writeValue(reservation);
    }

    public void readFromParcel(Parcel in) {
        business = (YelpBusiness) in.readValue(_ReservationChangeEvent.class.getClassLoader());
        reservation = (Reservation) in.readValue(_ReservationChangeEvent.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business")) {
            business = YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        }
        if (!json.isNull("reservation")) {
            reservation = Reservation.CREATOR.parse(json.getJSONObject("reservation"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (business != null) {
            json.put("business", business.writeJSON());
        }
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
        _ReservationChangeEvent that = (_ReservationChangeEvent) object;
        return Objects.equals(business, that.business)
                && Objects.equals(reservation, that.reservation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(business, reservation);
    }

}
