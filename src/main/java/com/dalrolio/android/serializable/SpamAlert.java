/*
 * Supplies the CREATOR that builds SpamAlert objects from either a JSON object or an Android
 * Parcel. Both paths make an empty instance first and then let the inherited readFromJson or
 * readFromParcel fill its fields.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class SpamAlert extends _SpamAlert {
    /**
     * DualCreator Generator
     */
    public static final JsonParser.DualCreator<SpamAlert> CREATOR = new JsonParser.DualCreator<SpamAlert>() {
        @Override
        public SpamAlert parse(JSONObject obj) throws JSONException {
            // The no-argument constructor must stay usable, since every creation path starts from
            // a blank object.
            SpamAlert object = new SpamAlert();
            object.readFromJson(obj);
            return object;
        }

        @Override
        public SpamAlert createFromParcel(Parcel source) {
            SpamAlert object = new SpamAlert();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public SpamAlert[] newArray(int size) {
            // Used for Parcel array unmarshalling; each slot starts null.
            return new SpamAlert[size];
        }
    };
}
