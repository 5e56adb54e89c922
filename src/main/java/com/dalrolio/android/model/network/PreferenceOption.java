/*
 * Provides the creator that rebuilds PreferenceOption from a Parcel or parses it from JSON, in
 * both cases by filling a fresh instance through the inherited readers.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceOption extends _PreferenceOption {

    /**
     * The field must keep the name CREATOR and stay public static final for Android's Parcelable
     * lookup; parse reuses the same create-then-fill pattern for JSON input.
     */
    public static final JsonParser.DualCreator<PreferenceOption> CREATOR = new JsonParser.DualCreator<PreferenceOption>() {

        @Override
        public PreferenceOption createFromParcel(Parcel in) {
            PreferenceOption data = new PreferenceOption();
            data.readFromParcel(in);
            return data;
        }

        @Override
        public PreferenceOption parse(JSONObject jsonObject) throws JSONException {
            PreferenceOption data = new PreferenceOption();
            data.parseFromJson(jsonObject);
            return data;
        }

        @Override
        public PreferenceOption[] newArray(int size) {
            return new PreferenceOption[size];
        }
    };

}
