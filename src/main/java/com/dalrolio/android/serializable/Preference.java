/*
 * Preference model that the shared creator builds from a Parcel or from JSON, starting each time
 * from a new instance. The nested ControlType enum maps the API's control type strings to enum
 * constants through apiString.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Preference extends _Preference {

    /**
     * Both paths create an empty Preference and then fill it in place.
     */
    public static final JsonParser.DualCreator<Preference> CREATOR = new JsonParser.DualCreator<Preference>() {

        @Override
        public Preference createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public Preference[] newArray(int count) {
            return createArray(count);
        }

        @Override
        public Preference parse(JSONObject source) throws JSONException {
            return readFromJson(source);
        }

        public Preference[] createArray(int count) {
            return new Preference[count];
        }

        public Preference readFromParcel(Parcel source) {
            Preference object = new Preference();
            object.readFromParcel(source);
            return object;
        }

        public Preference readFromJson(JSONObject source) throws JSONException {
            Preference object = new Preference();
            object.readFromJson(source);
            return object;
        }
    };

    /**
     * Each constant's apiString is the same as its own name, so a lookup by name and a lookup by
     * API string give the same answer.
     */
    public static enum ControlType {
        TOGGLE("TOGGLE"),
        TOGGLE_RECEIVE_ANY("TOGGLE_RECEIVE_ANY"),
        RADIO("RADIO");

        public String apiString;

        private ControlType(String api) {
            this.apiString = api;
        }

        /**
         * Scans the constants in declaration order and matches case-sensitively, and unlike
         * valueOf it returns null instead of throwing for unknown or null input. Example: "RADIO"
         * gives RADIO, and "radio" gives null.
         */
        public static ControlType fromApiString(String api) {
            for (ControlType controlType : ControlType.values()) {
                if (controlType.apiString.equals(api)) {
                    return controlType;
                }
            }
            return null;
        }
    }
}
