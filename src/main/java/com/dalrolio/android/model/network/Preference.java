/*
 * Holds a user preference built through CREATOR from JSON or a Parcel. The nested ControlType enum
 * names the kind of control used to edit the preference.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Preference extends PreferenceBase {
    public static final JsonParser.DualCreator<Preference> CREATOR = new JsonParser.DualCreator<Preference>() {
        @Override
        public Preference parse(JSONObject in) throws JSONException {
            Preference preference = new Preference();
            preference.readFromJson(in);
            return preference;
        }

        @Override
        public Preference createFromParcel(Parcel in) {
            Preference preference = new Preference();
            preference.readFromParcel(in);
            return preference;
        }

        @Override
        public Preference[] newArray(int size) {
            return new Preference[size];
        }
    };

    public enum ControlType {
        TOGGLE("TOGGLE"),
        TOGGLE_RECEIVE_ANY("TOGGLE_RECEIVE_ANY"),
        RADIO("RADIO");
        /**
         * Public and not final, so reassigning it would change what fromApiString matches.
         */
        public String apiString;

        private ControlType(String str) {
            this.apiString = str;
        }

        /**
         * Exact, case-sensitive match against apiString; returns null for null or unrecognised
         * values, such as "toggle".
         */
        public static ControlType fromApiString(String str) {
            for (ControlType value : values()) {
                if (value.apiString.equals(str)) {
                    return value;
                }
            }
            return null;
        }
    }
}
