package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The message a search response carries about its location: a result code and, when the place
 * searched was ambiguous, the locations it may mean.
 */
public class LocationResult extends _LocationResult {

    public static final JsonParser.DualCreator<LocationResult> CREATOR = new JsonParser.DualCreator<LocationResult>() {
        @Override
        public LocationResult parse(JSONObject in) throws JSONException {
            LocationResult out = new LocationResult();
            out.readFromJson(in);
            return out;
        }

        @Override
        public LocationResult createFromParcel(Parcel in) {
            LocationResult out = new LocationResult();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public LocationResult[] newArray(int size) {
            return new LocationResult[size];
        }
    };
}
