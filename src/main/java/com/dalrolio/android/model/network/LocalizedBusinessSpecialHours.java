/*
 * Builds LocalizedBusinessSpecialHours objects from either an Android Parcel or a JSON object.
 * Each path creates an empty instance and lets the superclass read methods fill in its fields.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalizedBusinessSpecialHours extends _LocalizedBusinessSpecialHours {

    /**
     * A single creator serves both formats. Android finds it by the field name CREATOR, so the
     * field has to stay public and static with this name.
     */
    public static final JsonParser.DualCreator<LocalizedBusinessSpecialHours> CREATOR = new JsonParser.DualCreator<LocalizedBusinessSpecialHours>() {

        @Override
        public LocalizedBusinessSpecialHours[] newArray(int size) {
            return new LocalizedBusinessSpecialHours[size];
        }

        @Override
        public LocalizedBusinessSpecialHours createFromParcel(Parcel source) {
            // The instance starts empty, and its field values come only from the Parcel read that
            // follows.
            LocalizedBusinessSpecialHours localizedBusinessSpecialHours = new LocalizedBusinessSpecialHours();
            localizedBusinessSpecialHours.readFromParcel(source);
            return localizedBusinessSpecialHours;
        }

        @Override
        public LocalizedBusinessSpecialHours parse(JSONObject jsonObject) throws JSONException {
            // This path reads the same fields from JSON, so one type can be both parcelled and
            // parsed.
            LocalizedBusinessSpecialHours localizedBusinessSpecialHours = new LocalizedBusinessSpecialHours();
            localizedBusinessSpecialHours.readFromJson(jsonObject);
            return localizedBusinessSpecialHours;
        }

    };
}
