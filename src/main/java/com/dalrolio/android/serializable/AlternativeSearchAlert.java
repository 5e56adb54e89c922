/*
 * Supplies the creator that lets _AlternativeSearchAlert values be built from JSON or from a
 * Parcel, with no fields or behaviour of its own.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class AlternativeSearchAlert extends _AlternativeSearchAlert {

    /**
     * createFromParcel and parse differ only in the read method used on the fresh instance; parse
     * lets a JSONException propagate instead of returning a partial object.
     */
    public static final JsonParser.DualCreator<AlternativeSearchAlert> CREATOR = new JsonParser.DualCreator<AlternativeSearchAlert>() {
        @Override
        public AlternativeSearchAlert[] newArray(int size) {
            return new AlternativeSearchAlert[size];
        }

        @Override
        public AlternativeSearchAlert createFromParcel(Parcel in) {
            AlternativeSearchAlert alternativeSearchAlert = new AlternativeSearchAlert();
            alternativeSearchAlert.readFromParcel(in);
            return alternativeSearchAlert;
        }

        @Override
        public AlternativeSearchAlert parse(JSONObject jsonObject) throws JSONException {
            AlternativeSearchAlert alternativeSearchAlert = new AlternativeSearchAlert();
            alternativeSearchAlert.readFromJson(jsonObject);
            return alternativeSearchAlert;
        }
    };
}
