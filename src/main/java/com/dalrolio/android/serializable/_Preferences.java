package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Preferences}: its fields, Parcel and JSON forms. Edit Preferences, not this file.
 */
public abstract class _Preferences implements Parcelable {

    protected String preferenceList;
    protected String sections;
    protected String valueMap;
    protected String preferenceValues;

    protected _Preferences() {
        super();
    }

    public String getPreferenceValues() {
        return preferenceValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(preferenceList);
        parcel.writeValue(sections);
        parcel.writeValue(valueMap);
        parcel.writeValue(preferenceValues);
    }

    public void readFromParcel(Parcel source) {
        preferenceList = (String) source.readValue(_Preferences.class.getClassLoader());
        sections = (String) source.readValue(_Preferences.class.getClassLoader());
        valueMap = (String) source.readValue(_Preferences.class.getClassLoader());
        preferenceValues = (String) source.readValue(_Preferences.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("preference_list")) {
            preferenceList = json.optString("preference_list");
        }
        if (!json.isNull("sections")) {
            sections = json.optString("sections");
        }
        if (!json.isNull("value_map")) {
            valueMap = json.optString("value_map");
        }
        if (!json.isNull("preference_values")) {
            preferenceValues = json.optString("preference_values");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (preferenceList != null) {
            json.put("preference_list", preferenceList);
        }
        if (sections != null) {
            json.put("sections", sections);
        }
        if (valueMap != null) {
            json.put("value_map", valueMap);
        }
        if (preferenceValues != null) {
            json.put("preference_values", preferenceValues);
        }
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _Preferences that = (_Preferences) object;
        return Objects.equals(preferenceList, that.preferenceList)
                && Objects.equals(sections, that.sections)
                && Objects.equals(valueMap, that.valueMap)
                && Objects.equals(preferenceValues, that.preferenceValues);
    }

    @Override
    public int hashCode() {
        return Objects.hash(preferenceList, sections, valueMap, preferenceValues);
    }

}
