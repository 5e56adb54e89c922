/*
 * Reservation model on top of generated fields. JSON parsing normalizes the date through
 * DateTimeFormatter, while parcels restore the stored value unchanged. Reservations sort by date
 * with null dates first, and equal each other only when both date and id match. A Provider enum
 * maps provider names to fixed constants.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.text.TextUtils;

import com.dalrolio.android.services.DateTimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated resource for Reservation
 **/
public class Reservation extends _Reservation implements Comparable {
    public static final JsonParcelCreator<Reservation> CREATOR = new JsonParcelCreator<Reservation>() {
        public Reservation parse(JSONObject in) throws JSONException {
            Reservation reservation = new Reservation();
            reservation.parseFromJson(in);
            // The date is normalized only on the JSON path; the parcel path below leaves the date
            // exactly as it was written.
            reservation.date = DateTimeFormatter.normalizeDate(reservation.date);
            return reservation;
        }

        public Reservation createFromParcel(Parcel in) {
            Reservation reservation = new Reservation();
            reservation.readFromParcel(in);
            return reservation;
        }

        public Reservation[] newArray(int size) {
            return new Reservation[size];
        }
    };

    /**
     * An enum for specifying the provider of a Reservation
     */
    public enum Provider {
        OPENTABLE,
        SEATME,
        YELP,
        NONE;

        /**
         * Matching is exact and case sensitive: null or "" gives NONE, "opentable" gives
         * OPENTABLE, "seatme" gives SEATME, and any other text, such as "OpenTable", falls through
         * to YELP.
         */
        public static Provider getProvider(String providerName) {
            return TextUtils.isEmpty(providerName) ? NONE :
                "opentable".equals(providerName) ? OPENTABLE :
                    "seatme".equals(providerName) ? SEATME :
                        YELP;
        }
    }

    public boolean hasReservationId() {
        return !TextUtils.isEmpty(this.reservationId);
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public void setPartySize(int partySize) {
        this.partySize = partySize;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Reservation) {
            Reservation reservation = (Reservation) other;
            // A null date makes this false even when the other date is also null, so two
            // reservations without a date are never equal.
            return (date != null && date.equals(reservation.date)
                    && id.equals(reservation.id));
        }
        return false;
    }

    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException if given anything other than a Reservation.
        return compareByDate((Reservation)another);
    }

    /**
     * Reservations are currently compared only on date, so natural ordering is inconsistant
     * with equals.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public int compareByDate(Reservation another) {
        // The reference check covers both dates being null, which returns 0. Otherwise a null date
        // sorts before any date, so null against a date gives -1 and a date against null gives 1.
        if (this.date == another.date) {
            return 0;
        } else if (this.date == null || another.date == null) {
            if (this.date == null) {
                return -1;
            } else if (another.date == null) {
                return 1;
            } else {
                throw new IllegalStateException("What does it mean? What does it mean?");
            }
        } else {
            return this.date.compareTo(another.date);
        }
    }

    public boolean isReservable() {
        // Delegates to canReserve from the generated base class.
        return canReserve();
    }
}
