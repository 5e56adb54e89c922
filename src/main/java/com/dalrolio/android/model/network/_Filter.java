package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.Distance;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Filter}: its fields, Parcel and JSON forms. Edit Filter, not this file.
 */
public abstract class _Filter implements Parcelable {

    protected Distance distance;
    protected List<GenericSearchFilter> filters;
    protected Sort sort;

    protected _Filter() {
        super();
    }

    public Distance getDistance() {
        return distance;
    }

    public List<GenericSearchFilter> getFilters() {
        return filters;
    }

    public Sort getSort() {
        return sort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(distance);
        parcel.writeValue(filters);
        parcel.writeSerializable(sort);
    }

    public void readFromParcel(Parcel in) {
        distance = (Distance) in.readValue(_Filter.class.getClassLoader());
        filters = (List<GenericSearchFilter>) in.readValue(_Filter.class.getClassLoader());
        sort = (Sort) in.readSerializable();
    }

    public void parseJson(JSONObject json) throws JSONException {
        if (!json.isNull("distance")) {
            distance = (Distance) Distance.CREATOR.parse(json.getJSONObject("distance"));
        }
        if (!json.isNull("filters")) {
            filters = JsonUtil.parseJsonList(json.getJSONArray("filters"), GenericSearchFilter.CREATOR);
        } else {
            filters = new ArrayList<GenericSearchFilter>();
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (distance != null) {
            json.put("distance", distance.writeJSON());
        }
        if (filters != null) {
            JSONArray array = new JSONArray();
            for (GenericSearchFilter item : filters) {
                array.put(item.toJson());
            }
            json.put("filters", array);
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
        return Objects.equals(distance, that.distance)
                && Objects.equals(filters, that.filters)
                && sort == that.sort;
    }

    @Override
    public int hashCode() {
        return Objects.hash(distance, filters, sort);
    }

}
