package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where a disambiguated address lies, readable from JSON or a Parcel.
 */
public class AddressLocation extends _AddressLocation {

    public static final JsonParser.DualCreator<AddressLocation> CREATOR = new JsonParser.DualCreator<AddressLocation>() {
        @Override
        public AddressLocation parse(JSONObject in) throws JSONException {
            AddressLocation out = new AddressLocation();
            out.readFromJson(in);
            return out;
        }

        @Override
        public AddressLocation createFromParcel(Parcel in) {
            AddressLocation out = new AddressLocation();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public AddressLocation[] newArray(int size) {
            return new AddressLocation[size];
        }
    };
}
