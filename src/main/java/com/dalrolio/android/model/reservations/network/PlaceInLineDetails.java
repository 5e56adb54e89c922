package com.dalrolio.android.model.reservations.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The details of a place in a waitlist line.
 */
public class PlaceInLineDetails extends _PlaceInLineDetails {

    public static final JsonParser.DualCreator<PlaceInLineDetails> CREATOR = new JsonParser.DualCreator<PlaceInLineDetails>() {
        @Override
        public PlaceInLineDetails createFromParcel(Parcel source) {
            PlaceInLineDetails object = new PlaceInLineDetails();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public PlaceInLineDetails[] newArray(int size) {
            return new PlaceInLineDetails[size];
        }

        @Override
        public PlaceInLineDetails parse(JSONObject obj) throws JSONException {
            PlaceInLineDetails object = new PlaceInLineDetails();
            object.readFromJson(obj);
            return object;
        }
    };

}
