/*
 * Response holding a leased reservation, rebuilt from JSON or a Parcel through the generated base
 * class. Its reservation is the network model imported from com.dalrolio.android.model.network.
 * setReservation lets code replace it after parsing.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.Reservation;
import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Generated resource for ReservationLeaseResponse
 **/
public class ReservationLeaseResponse extends _ReservationLeaseResponse {
    /**
     * Each factory starts from a fresh instance and fills it with the generated parseFromJson or
     * readFromParcel.
     */
    public static final JsonParser.DualCreator<ReservationLeaseResponse> CREATOR = new JsonParser.DualCreator<ReservationLeaseResponse>() {
        public ReservationLeaseResponse parse(JSONObject in) throws JSONException {
            ReservationLeaseResponse reservationLeaseResponse = new ReservationLeaseResponse();
            reservationLeaseResponse.parseFromJson(in);
            return reservationLeaseResponse;
        }

        public ReservationLeaseResponse createFromParcel(Parcel in) {
            ReservationLeaseResponse reservationLeaseResponse = new ReservationLeaseResponse();
            reservationLeaseResponse.readFromParcel(in);
            return reservationLeaseResponse;
        }

        public ReservationLeaseResponse[] newArray(int size) {
            return new ReservationLeaseResponse[size];
        }
    };

    public void setReservation(Reservation reservation) {
        this.reservation = reservation;
    }
}
