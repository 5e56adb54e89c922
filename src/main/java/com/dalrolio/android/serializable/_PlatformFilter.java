package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.SearchLocation;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlatformFilter}: its fields, Parcel and JSON forms. Edit PlatformFilter, not this file.
 */
public abstract class _PlatformFilter implements Parcelable {

    protected SearchLocation location;
    protected String type;
    protected String term;

    protected _PlatformFilter(SearchLocation location, String type, String term) {
        this();
        this.location = location;
        this.type = type;
        this.term = term;
    }

    protected _PlatformFilter() {
        super();
    }

    public SearchLocation getLocation() {
        return location;
    }

    public String getType() {
        return type;
    }

    public String getTerm() {
        return term;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(location);
        parcel.writeValue(type);
        parcel.writeValue(term);
    }

    public void readFromParcel(Parcel in) {
        location = (SearchLocation) in.readValue(_PlatformFilter.class.getClassLoader());
        type = (String) in.readValue(_PlatformFilter.class.getClassLoader());
        term = (String) in.readValue(_PlatformFilter.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("location")) {
            location = SearchLocation.CREATOR.parse(json.getJSONObject("location"));
        }
        if (!json.isNull("type")) {
            type = json.optString("type");
        }
        if (!json.isNull("term")) {
            term = json.optString("term");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (location != null) {
            json.put("location", location.writeJSON());
        }
        if (type != null) {
            json.put("type", type);
        }
        if (term != null) {
            json.put("term", term);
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
        _PlatformFilter that = (_PlatformFilter) object;
        return Objects.equals(location, that.location)
                && Objects.equals(type, that.type)
                && Objects.equals(term, that.term);
    }

    @Override
    public int hashCode() {
        return Objects.hash(location, type, term);
    }

}
