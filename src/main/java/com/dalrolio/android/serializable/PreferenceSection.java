/*
 * Preference section model that the shared creator rebuilds from a Parcel or JSON by filling a
 * newly constructed instance in place.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceSection extends _PreferenceSection {

    /**
     * createFromParcel and parse each delegate to a helper below, and newArray delegates to
     * createArray.
     */
    public static final JsonParser.DualCreator<PreferenceSection> CREATOR = new JsonParser.DualCreator<PreferenceSection>() {

        @Override
        public PreferenceSection createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public PreferenceSection[] newArray(int count) {
            return createArray(count);
        }

        @Override
        public PreferenceSection parse(JSONObject source) throws JSONException {
            return readFromJson(source);
        }

        public PreferenceSection[] createArray(int count) {
            return new PreferenceSection[count];
        }

        // Builds an empty section and lets the superclass read its fields from the parcel.
        public PreferenceSection readFromParcel(Parcel source) {
            PreferenceSection object = new PreferenceSection();
            object.readFromParcel(source);
            return object;
        }

        // Builds an empty section and fills it from JSON, and a JSONException from that read
        // propagates to the caller.
        public PreferenceSection readFromJson(JSONObject source) throws JSONException {
            PreferenceSection object = new PreferenceSection();
            object.readFromJson(source);
            return object;
        }
    };
}
