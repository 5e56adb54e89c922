package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where a search separator stands among the results.
 */
public class SeparatorLocation extends _SeparatorLocation {

    public static final JsonParser.DualCreator<SeparatorLocation> CREATOR = new JsonParser.DualCreator<SeparatorLocation>() {
        @Override
        public SeparatorLocation parse(JSONObject in) throws JSONException {
            SeparatorLocation out = new SeparatorLocation();
            out.readFromJson(in);
            return out;
        }

        @Override
        public SeparatorLocation createFromParcel(Parcel in) {
            SeparatorLocation out = new SeparatorLocation();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public SeparatorLocation[] newArray(int size) {
            return new SeparatorLocation[size];
        }
    };
}
