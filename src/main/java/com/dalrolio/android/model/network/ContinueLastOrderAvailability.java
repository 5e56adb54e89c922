/*
 * A data model built either from a JSON object or from a Parcel through its DualCreator CREATOR.
 * Each path creates an empty instance, fills it with the inherited readFromJson or readFromParcel,
 * and returns it.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Continue last order data model
 */

public class ContinueLastOrderAvailability extends _ContinueLastOrderAvailability {
    // Creates instances from a Parcel or from JSON
    public static final JsonParser.DualCreator<ContinueLastOrderAvailability> CREATOR = new JsonParser.DualCreator<ContinueLastOrderAvailability>() {
        @Override
        public ContinueLastOrderAvailability parse(JSONObject json) throws JSONException {
            ContinueLastOrderAvailability info = new ContinueLastOrderAvailability();
            // No key is checked first, so parse either returns a new instance or throws
            // JSONException and never returns null.
            info.readFromJson(json);
            return info;
        }

        @Override
        public ContinueLastOrderAvailability[] newArray(int size) {
            return new ContinueLastOrderAvailability[size];
        }

        @Override
        public ContinueLastOrderAvailability createFromParcel(Parcel source) {
            ContinueLastOrderAvailability info = new ContinueLastOrderAvailability();
            info.readFromParcel(source);
            return info;
        }
    };
}
