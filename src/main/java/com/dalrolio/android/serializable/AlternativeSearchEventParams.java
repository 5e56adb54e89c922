/*
 * Wraps the generated _AlternativeSearchEventParams with a DualCreator, the single object that
 * both JSON parsing and Parcel restoring go through to make instances.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class AlternativeSearchEventParams extends _AlternativeSearchEventParams {

    /**
     * Each method constructs an empty instance and lets the superclass read its fields; newArray
     * returns an array of nulls of the requested size, as the Parcelable contract expects.
     */
    public static final JsonParser.DualCreator<AlternativeSearchEventParams> CREATOR = new JsonParser.DualCreator<AlternativeSearchEventParams>() {
        @Override
        public AlternativeSearchEventParams[] newArray(int size) {
            return new AlternativeSearchEventParams[size];
        }

        @Override
        public AlternativeSearchEventParams createFromParcel(Parcel in) {
            AlternativeSearchEventParams alternativeSearchEventParams = new AlternativeSearchEventParams();
            alternativeSearchEventParams.readFromParcel(in);
            return alternativeSearchEventParams;
        }

        @Override
        public AlternativeSearchEventParams parse(JSONObject jsonObject) throws JSONException {
            AlternativeSearchEventParams alternativeSearchEventParams = new AlternativeSearchEventParams();
            alternativeSearchEventParams.readFromJson(jsonObject);
            return alternativeSearchEventParams;
        }
    };
}
