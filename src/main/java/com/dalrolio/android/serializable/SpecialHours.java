/*
 * Gives SpecialHours a dual CREATOR, so the same type can be parsed from a JSON object or rebuilt
 * from a Parcel. Each path constructs a blank instance and hands the source to the matching
 * inherited read method.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialHours extends _SpecialHours {
    /**
     * DualCreator Generator
     */
    public static final JsonParser.DualCreator<SpecialHours> CREATOR = new JsonParser.DualCreator<SpecialHours>() {
        @Override
        public SpecialHours parse(JSONObject obj) throws JSONException {
            // Parsing happens on the fresh object, so a JSONException leaves no partially built
            // instance returned.
            SpecialHours object = new SpecialHours();
            object.readFromJson(obj);
            return object;
        }

        @Override
        public SpecialHours createFromParcel(Parcel source) {
            SpecialHours object = new SpecialHours();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public SpecialHours[] newArray(int size) {
            return new SpecialHours[size];
        }
    };
}
