/*
 * Pairs a reservation with the business it belongs to so a change can be passed along. Instances
 * are built directly from both values or rebuilt from a Parcel or JSON through the generated base
 * class.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.Reservation;
import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that contains the reservation, and the business that changed
 *
 */
public class ReservationChangeEvent extends _ReservationChangeEvent {
    /**
     * Each factory starts from the no-argument constructor and lets the generated readFromParcel
     * or parseFromJson fill the fields.
     */
    public static final JsonParser.DualCreator<ReservationChangeEvent> CREATOR = new JsonParser.DualCreator<ReservationChangeEvent>() {
        @Override
        public ReservationChangeEvent[] newArray(int size) {
            return new ReservationChangeEvent[size];
        }

        @Override
        public ReservationChangeEvent createFromParcel(Parcel source) {
            ReservationChangeEvent event = new ReservationChangeEvent();
            event.readFromParcel(source);
            return event;
        }

        @Override
        public ReservationChangeEvent parse(JSONObject jsonObject) throws JSONException {
            ReservationChangeEvent event = new ReservationChangeEvent();
            event.parseFromJson(jsonObject);
            return event;
        }
    };

    public ReservationChangeEvent() {
        super();
    }

    /**
     * The reservation type here is the network model imported from
     * com.dalrolio.android.model.network, not the Reservation class in this package.
     */
    public ReservationChangeEvent(Reservation reservation, YelpBusiness business) {
        this.reservation = reservation;
        this.business = business;
    }
}
