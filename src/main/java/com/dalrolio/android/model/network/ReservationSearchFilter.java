package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The filter for businesses taking reservations, as a search response sends it.
 */
public class ReservationSearchFilter extends GenericSearchFilter {

    public static final JsonParser.DualCreator<ReservationSearchFilter> CREATOR = new JsonParser.DualCreator<ReservationSearchFilter>() {
        @Override
        public ReservationSearchFilter parse(JSONObject in) throws JSONException {
            ReservationSearchFilter out = new ReservationSearchFilter();
            out.parseJson(in);
            return out;
        }

        @Override
        public ReservationSearchFilter createFromParcel(Parcel in) {
            ReservationSearchFilter out = new ReservationSearchFilter();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public ReservationSearchFilter[] newArray(int size) {
            return new ReservationSearchFilter[size];
        }
    };
}
