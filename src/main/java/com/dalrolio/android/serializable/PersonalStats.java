/*
 * Statistics object that adds nothing to _PersonalStats except its CREATOR. That creator builds
 * instances from a Parcel or from JSON through the inherited read methods.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalStats extends _PersonalStats {
    /**
     * Each path creates an empty PersonalStats and then lets the inherited readFromParcel or
     * readFromJson fill it. createFromParcel and parse are thin delegates.
     */
    public static final JsonParser.DualCreator<PersonalStats> CREATOR = new JsonParser.DualCreator<PersonalStats>() {
        public PersonalStats[] createArray(int size) {
            return new PersonalStats[size];
        }

        public PersonalStats createPersonalStats(Parcel in) {
            PersonalStats obj = new PersonalStats();
            obj.readFromParcel(in);
            return obj;
        }

        public PersonalStats createFromParcel(Parcel source) {
            return createPersonalStats(source);
        }

        public PersonalStats[] newArray(int size) {
            return createArray(size);
        }

        public PersonalStats createPersonalStats(JSONObject json) throws JSONException {
            PersonalStats obj = new PersonalStats();
            obj.readFromJson(json);
            return obj;
        }

        public PersonalStats parse(JSONObject json) throws JSONException {
            return createPersonalStats(json);
        }
    };
}
