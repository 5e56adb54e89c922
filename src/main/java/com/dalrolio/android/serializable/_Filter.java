package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Filter}: its fields, Parcel and JSON forms. Edit Filter, not this file.
 */
public abstract class _Filter implements Parcelable {

    protected double distance;
    protected String filters;
    protected String sort;

    protected _Filter() {
        super();
    }

    public String getSort() {
        return sort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(distance);
        parcel.writeValue(filters);
        parcel.writeValue(sort);
    }

    public void readFromParcel(Parcel source) {
        distance = source.readDouble();
        filters = (String) source.readValue(_Filter.class.getClassLoader());
        sort = (String) source.readValue(_Filter.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        distance = json.optDouble("distance");
        if (!json.isNull("filters")) {
            filters = json.optString("filters");
        }
        if (!json.isNull("sort")) {
            sort = json.optString("sort");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("distance", distance);
        if (filters != null) {
            json.put("filters", filters);
        }
        if (sort != null) {
            json.put("sort", sort);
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
        _Filter that = (_Filter) object;
        return distance == that.distance
                && Objects.equals(filters, that.filters)
                && Objects.equals(sort, that.sort);
    }

    @Override
    public int hashCode() {
        return Objects.hash(distance, filters, sort);
    }

}
