package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds sections, a preference list and a map from preference id to its integer value.
 */
public class Preferences extends _Preferences {

    public static final JsonParser.DualCreator<Preferences> CREATOR = new JsonParser.DualCreator<Preferences>() {

        @Override
        public Preferences createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public Preferences[] newArray(int count) {
            return createArray(count);
        }

        @Override
        public Preferences parse(JSONObject source) throws JSONException {
            return readFromJson(source);
        }

        public Preferences[] createArray(int count) {
            return new Preferences[count];
        }

        public Preferences readFromParcel(Parcel source) {
            Preferences object = new Preferences();
            object.readFromParcel(source);
            return object;
        }

        public Preferences readFromJson(JSONObject source) throws JSONException {
            Preferences object = new Preferences();
            object.readFromJson(source);
            return object;
        }
    };

    /**
     * Starts with empty collections so that lookups and setPreferenceValue work before any JSON
     * has been read.
     */
    public Preferences() {
        this.sections = new ArrayList<>();
        this.preferenceList = new ArrayList<>();
        this.valueMap = new HashMap<>();
    }

    @Override
    public void readFromJson(JSONObject source) throws JSONException {
        super.readFromJson(source);
    }

    /**
     * Checks if the toggle preference with the given id is enabled.  If it is a non toggle
     * preference, an {@link IllegalStateException} will be thrown.
     *
     * @param id The id of the preference to check.
     * @return True if the requested preference is enabled, false otherwise.
     * @throws IllegalStateException If the requested preference is not an on / off toggle.
     */
    public boolean isToggleEnabled(String id) {
        // An id that is missing counts as disabled and does not throw.
        Integer preferenceValue = getPreferenceValues().get(id);
        if (preferenceValue == null) {
            return false;
        }

        switch (preferenceValue) {
            case 0:
                return false;
            case 1:
                return true;
            // Only 0 and 1 are toggle values; any other value, for example a radio level of 2,
            // throws.
            default:
                throw new IllegalStateException("Requested preference is not a toggle preference.");
        }
    }

    /**
     * Gets the value for a given preference.
     * @param id The id of the preference to get the value for.
     * @return The preference's value if this object contains the preference, null otherwise.
     */
    public Integer getPreferenceValue(String id) {
        return getPreferenceValues().get(id);
    }

    /**
     * Gets the current preference level of the given id.
     *
     * @param id The id of the preference to check.
     * @return The current setting of the preference, or null if the preference has not been set on this document.
     */
    public Integer getPreferenceLevel(String id) {
        // Does the same lookup as getPreferenceValue.
        return getPreferenceValues().get(id);
    }

    /**
     * Writes into the live map returned by getPreferenceValues, adding or replacing the value for
     * the id.
     */
    public void setPreferenceValue(String id, int value) {
        getPreferenceValues().put(id, value);
    }
}
