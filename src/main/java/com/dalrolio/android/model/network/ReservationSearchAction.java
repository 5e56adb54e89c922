package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search action that books a table at the business.
 */
public class ReservationSearchAction extends _ReservationSearchAction implements SearchAction {

    public static final JsonParser.DualCreator<ReservationSearchAction> CREATOR = new JsonParser.DualCreator<ReservationSearchAction>() {
        @Override
        public ReservationSearchAction parse(JSONObject in) throws JSONException {
            ReservationSearchAction out = new ReservationSearchAction();
            out.readFromJson(in);
            return out;
        }

        @Override
        public ReservationSearchAction createFromParcel(Parcel in) {
            ReservationSearchAction out = new ReservationSearchAction();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public ReservationSearchAction[] newArray(int size) {
            return new ReservationSearchAction[size];
        }
    };

    @Override
    public BusinessSearchResult.SearchActionType getSearchActionType() {
        return BusinessSearchResult.SearchActionType.Reservation;
    }
}
