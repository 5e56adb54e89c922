package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Preferences}: its fields, Parcel and JSON forms. Edit Preferences, not this file.
 */
public abstract class _Preferences implements Parcelable {

    protected ArrayList<Preference> preferenceList;
    protected ArrayList<PreferenceSection> sections;
    protected HashMap<String,Integer> valueMap;

    protected _Preferences() {
        super();
    }

    public HashMap<String,Integer> getPreferenceValues() {
        return valueMap;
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
    }

    public void readFromParcel(Parcel in) {
        preferenceList = (ArrayList<Preference>) in.readValue(_Preferences.class.getClassLoader());
        sections = (ArrayList<PreferenceSection>) in.readValue(_Preferences.class.getClassLoader());
        valueMap = (HashMap<String,Integer>) in.readValue(_Preferences.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("preference_list")) {
            preferenceList = JsonUtil.parseJsonList(json.getJSONArray("preference_list"), Preference.CREATOR);
        } else {
            preferenceList = new ArrayList<Preference>();
        }
        if (!json.isNull("sections")) {
            sections = JsonUtil.parseJsonList(json.getJSONArray("sections"), PreferenceSection.CREATOR);
        } else {
            sections = new ArrayList<PreferenceSection>();
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (preferenceList != null) {
            JSONArray array = new JSONArray();
            for (Preference item : preferenceList) {
                array.put(item.writeJSON());
            }
            json.put("preference_list", array);
        }
        if (sections != null) {
            JSONArray array = new JSONArray();
            for (PreferenceSection item : sections) {
                array.put(item.writeJSON());
            }
            json.put("sections", array);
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
                && Objects.equals(valueMap, that.valueMap);
    }

    @Override
    public int hashCode() {
        return Objects.hash(preferenceList, sections, valueMap);
    }

}
