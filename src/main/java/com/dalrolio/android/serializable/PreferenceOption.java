/*
 * Preference option model with a shared creator that builds a new instance and lets the superclass
 * read its fields from a Parcel or from JSON.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceOption extends _PreferenceOption  {

    /**
     * Parcel and JSON creation both go through the no-argument constructor followed by an in-place
     * read, and newArray sizes the typed arrays that Parcel reads.
     */
    public static final JsonParser.DualCreator<PreferenceOption> CREATOR = new JsonParser.DualCreator<PreferenceOption>() {

        @Override
        public PreferenceOption createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public PreferenceOption[] newArray(int count) {
            return createArray(count);
        }

        @Override
        public PreferenceOption parse(JSONObject source) throws JSONException {
            return readFromJson(source);
        }

        public PreferenceOption[] createArray(int count) {
            return new PreferenceOption[count];
        }

        // Used by createFromParcel to build an empty option and fill it from the parcel.
        public PreferenceOption readFromParcel(Parcel source) {
            PreferenceOption object = new PreferenceOption();
            object.readFromParcel(source);
            return object;
        }

        // Used by parse, and any JSONException from the superclass read reaches the caller
        // unchanged.
        public PreferenceOption readFromJson(JSONObject source) throws JSONException {
            PreferenceOption object = new PreferenceOption();
            object.readFromJson(source);
            return object;
        }
    };
}
