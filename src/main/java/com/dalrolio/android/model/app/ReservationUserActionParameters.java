/*
 * Gives the reservation action parameter model a creator that builds it either from a parcel or
 * from a JSON object. Both paths create an empty instance through the implicit default
 * constructor. The parent then fills it, through readFromParcel for parcels and fromJson for JSON.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ReservationUserActionParameters extends _ReservationUserActionParameters {
    public static final JsonParser.DualCreator<ReservationUserActionParameters> CREATOR = new JsonParser.DualCreator<ReservationUserActionParameters>() {
        @Override
        public ReservationUserActionParameters createFromParcel(Parcel parcel) {
            return readModel(parcel);
        }

        @Override
        public ReservationUserActionParameters[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public ReservationUserActionParameters parse(JSONObject jsonObject) throws JSONException {
            // A JSONException thrown by fromJson passes up to the caller, and no partly filled
            // model is returned.
            return parseModel(jsonObject);
        }

        public ReservationUserActionParameters[] createArray(int size) {
            return new ReservationUserActionParameters[size];
        }

        public ReservationUserActionParameters readModel(Parcel parcel) {
            // The model is empty until readFromParcel returns.
            ReservationUserActionParameters model = new ReservationUserActionParameters();
            model.readFromParcel(parcel);
            return model;
        }

        // The JSON path needs a JSONObject, not a parcel, and shares no state with readModel.
        public ReservationUserActionParameters parseModel(JSONObject jsonObject) throws JSONException {
            ReservationUserActionParameters model = new ReservationUserActionParameters();
            model.fromJson(jsonObject);
            return model;
        }
    };

}
