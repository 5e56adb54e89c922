package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link SearchLocation}: its fields, Parcel and JSON forms. Edit SearchLocation, not this file.
 */
public abstract class _SearchLocation implements Parcelable {

    protected String locationText;
    protected double maxLatitude;
    protected double maxLongitude;
    protected double minLatitude;
    protected double minLongitude;
    protected String type;

    protected _SearchLocation() {
        super();
    }

    public String getLocationText() {
        return locationText;
    }

    public double getMaxLatitude() {
        return maxLatitude;
    }

    public double getMaxLongitude() {
        return maxLongitude;
    }

    public double getMinLatitude() {
        return minLatitude;
    }

    public double getMinLongitude() {
        return minLongitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(locationText);
        parcel.writeDouble(maxLatitude);
        parcel.writeDouble(maxLongitude);
        parcel.writeDouble(minLatitude);
        parcel.writeDouble(minLongitude);
        parcel.writeValue(type);
    }

    public void readFromParcel(Parcel in) {
        locationText = (String) in.readValue(_SearchLocation.class.getClassLoader());
        maxLatitude = in.readDouble();
        maxLongitude = in.readDouble();
        minLatitude = in.readDouble();
        minLongitude = in.readDouble();
        type = (String) in.readValue(_SearchLocation.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("location_text")) {
            locationText = json.optString("location_text");
        }
        maxLatitude = json.optDouble("max_latitude");
        maxLongitude = json.optDouble("max_longitude");
        minLatitude = json.optDouble("min_latitude");
        minLongitude = json.optDouble("min_longitude");
        if (!json.isNull("type")) {
            type = json.optString("type");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (locationText != null) {
            json.put("location_text", locationText);
        }
        if (!Double.isNaN(maxLatitude)) {
            json.put("max_latitude", maxLatitude);
        }
        if (!Double.isNaN(maxLongitude)) {
            json.put("max_longitude", maxLongitude);
        }
        if (!Double.isNaN(minLatitude)) {
            json.put("min_latitude", minLatitude);
        }
        if (!Double.isNaN(minLongitude)) {
            json.put("min_longitude", minLongitude);
        }
        if (type != null) {
            json.put("type", type);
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
        _SearchLocation that = (_SearchLocation) object;
        return Objects.equals(locationText, that.locationText)
                && Double.compare(maxLatitude, that.maxLatitude) == 0
                && Double.compare(maxLongitude, that.maxLongitude) == 0
                && Double.compare(minLatitude, that.minLatitude) == 0
                && Double.compare(minLongitude, that.minLongitude) == 0
                && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(locationText, maxLatitude, maxLongitude, minLatitude, minLongitude, type);
    }

}
