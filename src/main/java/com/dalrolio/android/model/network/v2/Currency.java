/*
 * Model object that its CREATOR restores from a Parcel or parses from JSON, in both cases by
 * filling a newly made empty instance with an inherited reader.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Currency extends _Currency {

    public static final JsonParser.DualCreator<Currency> CREATOR = new JsonParser.DualCreator<Currency>() {

        @Override
        public Currency[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new Currency[size];
        }

        @Override
        public Currency createFromParcel(Parcel parcel) {
            Currency object = new Currency();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public Currency parse(JSONObject json) throws JSONException {
            Currency object = new Currency();
            object.readFromJson(json);
            return object;
        }
    };
}
