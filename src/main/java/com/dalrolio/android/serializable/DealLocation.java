package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A place the user gets deal alerts for, as the deal location settings list it.
 */
public class DealLocation extends _DealLocation {

    public static final JsonParser.DualCreator<DealLocation> CREATOR = new JsonParser.DualCreator<DealLocation>() {
        @Override
        public DealLocation[] newArray(int size) {
            return new DealLocation[size];
        }

        @Override
        public DealLocation createFromParcel(Parcel source) {
            DealLocation object = new DealLocation();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public DealLocation parse(JSONObject json) throws JSONException {
            DealLocation object = new DealLocation();
            object.readFromJson(json);
            return object;
        }
    };
}
