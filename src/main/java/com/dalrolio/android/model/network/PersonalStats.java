/*
 * Model whose fields and readers live in the superclass; this class supplies only the creator that
 * builds it from a Parcel or from JSON.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalStats extends _PersonalStats {
    /**
     * Each path starts from a fresh instance and fills it with the inherited reader, so both forms
     * share the same field handling.
     */
    public static final JsonParser.DualCreator<PersonalStats> CREATOR = new JsonParser.DualCreator<PersonalStats>() {
        @Override
        public PersonalStats createFromParcel(Parcel source) {
            PersonalStats modelObject = new PersonalStats();
            modelObject.readFromParcel(source);
            return modelObject;
        }

        @Override
        public PersonalStats parse(JSONObject json) throws JSONException {
            PersonalStats modelObject = new PersonalStats();
            modelObject.readFromJson(json);
            return modelObject;
        }

        @Override
        public PersonalStats[] newArray(int size) {
            return new PersonalStats[size];
        }
    };
}
