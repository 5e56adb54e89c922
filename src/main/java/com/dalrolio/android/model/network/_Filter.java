package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Filter}: its fields, Parcel and JSON forms. Edit Filter, not this file.
 */
public abstract class _Filter implements Parcelable {

    protected Distance mDistance;
    protected String mSort;
    protected Distance distance;
    protected String sort;
    protected String filters;

    protected _Filter() {
        super();
    }

    public Distance getDistance() {
        return mDistance;
    }

    public String getSort() {
        return mSort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mDistance, 0);
        parcel.writeValue(mSort);
        parcel.writeParcelable(distance, 0);
        parcel.writeValue(sort);
        parcel.writeValue(filters);
    }

    public void readFromParcel(Parcel parcelSource) {
        mDistance = parcelSource.readParcelable(Distance.class.getClassLoader());
        mSort = (String) parcelSource.readValue(String.class.getClassLoader());
        distance = parcelSource.readParcelable(Distance.class.getClassLoader());
        sort = (String) parcelSource.readValue(String.class.getClassLoader());
        filters = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void parseJson(JSONObject json) throws JSONException {
        if (!json.isNull("distance")) {
            mDistance = Distance.CREATOR.parse(json.getJSONObject("distance"));
        }
        if (!json.isNull("sort")) {
            mSort = json.optString("sort");
        }
        if (!json.isNull("distance")) {
            distance = Distance.CREATOR.parse(json.getJSONObject("distance"));
        }
        if (!json.isNull("sort")) {
            sort = json.optString("sort");
        }
        if (!json.isNull("filters")) {
            filters = json.optString("filters");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (mDistance != null) {
            json.put("distance", mDistance.writeJSON());
        }
        if (mSort != null) {
            json.put("sort", mSort);
        }
        if (distance != null) {
            json.put("distance", distance.writeJSON());
        }
        if (sort != null) {
            json.put("sort", sort);
        }
        if (filters != null) {
            json.put("filters", filters);
        }
        return json;
    }
}
