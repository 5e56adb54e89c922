/*
 * Health data model whose own code is just a CREATOR. Parcel input goes through fromParcel and
 * readFromParcel, and JSON input through fromJson and parseJson, each on a freshly made empty
 * instance.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthData extends _HealthData {

    public static final JsonParser.DualCreator<HealthData> CREATOR = new JsonParser.DualCreator<HealthData>() {
        @Override
        public HealthData createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        // Allocates an array of the given length, as Parcelable.Creator requires.
        @Override
        public HealthData[] newArray(int i) {
            return arrayOf(i);
        }

        // Parsing may throw JSONException, which reaches the caller unchanged because fromJson
        // does not catch it.
        @Override
        public HealthData parse(JSONObject object) throws JSONException {
            return fromJson(object);
        }

        public HealthData fromJson(JSONObject in) throws JSONException {
            HealthData object = new HealthData();
            object.parseJson(in);
            return object;
        }

        public HealthData[] arrayOf(int size) {
            return new HealthData[size];
        }

        public HealthData fromParcel(Parcel source) {
            HealthData object = new HealthData();
            object.readFromParcel(source);
            return object;
        }
    };
}
