/*
 * Wraps an optional PlatformFilter inside a generic search filter so that it can travel through
 * the generic filter's JSON and Parcel formats. Each format handles the superclass fields first
 * and then the nested filter: JSON nests it under the "params" key, and the Parcel writes it after
 * the superclass data. Equality and hashing combine the superclass result with a null-safe
 * comparison of the nested filter.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * The PlatformGenericSearchFilter class is a direct subclass of GenericSearchFilter used for
 * interacting with the Platform search features.
 *
 */
public class PlatformGenericSearchFilter extends GenericSearchFilter {

    /**
     * Parcel and JSON creation both start from the private no-argument constructor and let
     * readFromParcel or readFromJson fill every field.
     */
    public static final JsonParcelCreator<PlatformGenericSearchFilter> CREATOR = new JsonParcelCreator<PlatformGenericSearchFilter>() {

        @Override
        public PlatformGenericSearchFilter[] newArray(int size) {
            return new PlatformGenericSearchFilter[size];
        }

        @Override
        public PlatformGenericSearchFilter createFromParcel(Parcel in) {
            PlatformGenericSearchFilter genericSearchFilter = new PlatformGenericSearchFilter();
            genericSearchFilter.readFromParcel(in);
            return genericSearchFilter;
        }

        public PlatformGenericSearchFilter readFromJson(JSONObject source) throws JSONException {
            PlatformGenericSearchFilter genericSearchFilter = new PlatformGenericSearchFilter();
            genericSearchFilter.readFromJson(source);
            return genericSearchFilter;
        }

        @Override
        public PlatformGenericSearchFilter parse(JSONObject source) throws JSONException {
            return readFromJson(source);
        }
    };

    /**
     * May be null, and the serialization, equality and hashing code below checks for that.
     */
    private PlatformFilter platformFilter;

    public PlatformGenericSearchFilter(PlatformFilter platformFilter, boolean active) {
        // Fixes the name and the filter type, so callers only choose the nested filter and whether
        // it is active.
        super("platform_filter", GenericSearchFilter.FilterType.Platform, active);
        this.platformFilter = platformFilter;
    }

    private PlatformGenericSearchFilter() {
        // No-op
    }

    @Override
    public void readFromJson(JSONObject source) throws JSONException {
        super.readFromJson(source);

        // A missing or JSON-null "params" leaves the nested filter untouched, and that field is
        // null on a fresh instance from the creator.
        if(!source.isNull("params")) {
            platformFilter = PlatformFilter.CREATOR.parse(source.getJSONObject("params"));
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject ret = super.toJson();
        // Leaving out "params" when there is no nested filter lets readFromJson restore null on
        // the way back.
        if(platformFilter != null) {
            ret.put("params", platformFilter.toJson());
        }

        return ret;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must come after the superclass write, because readFromParcel reads the superclass data
        // first and then this value, and the two orders have to match.
        dest.writeParcelable(platformFilter, flags);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // The PlatformFilter class loader is needed to rebuild the nested object, and a null
        // written by writeParcelable reads back as null.
        this.platformFilter = source.readParcelable(PlatformFilter.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        PlatformGenericSearchFilter that = (PlatformGenericSearchFilter) o;

        // Two null filters count as equal; otherwise PlatformFilter.equals decides, and it looks
        // only at type and term.
        return !(getPlatformFilter() != null ? !getPlatformFilter().equals(that.getPlatformFilter()) : that.getPlatformFilter() != null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Uses 31 as the multiplier and 0 for a null filter, which matches the equals rules so
        // that equal objects hash alike.
        result = 31 * result + (getPlatformFilter() != null ? getPlatformFilter().hashCode() : 0);
        return result;
    }

    public PlatformFilter getPlatformFilter() {
        return platformFilter;
    }
}
