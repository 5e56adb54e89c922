/*
 * Search filter value holding a type, a term and a location, which the shared creator rebuilds
 * from a Parcel or from JSON. Equality and hashing use only type and term, so filters that differ
 * only in location compare equal and hash alike. isComplete decides whether the type alone is
 * enough or a term is also needed, and the two location setters fill the location either directly
 * or from a search request.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.SearchLocation;
import android.os.Parcel;
import android.text.TextUtils;

import com.dalrolio.android.appdata.webrequests.SearchRequest;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

public class PlatformFilter extends _PlatformFilter {

    /**
     * Both the Parcel path and the JSON path build an empty filter with the no-argument
     * constructor and then fill it in place, so that constructor has to stay public.
     */
    public static final JsonParser.DualCreator<PlatformFilter> CREATOR = new JsonParser.DualCreator<PlatformFilter>() {

        @Override
        public PlatformFilter createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public PlatformFilter[] newArray(int count) {
            return createArray(count);
        }

        @Override
        public PlatformFilter parse(JSONObject source) throws JSONException {
            return readFromJson(source);
        }

        public PlatformFilter[] createArray(int count) {
            return new PlatformFilter[count];
        }

        public PlatformFilter readFromParcel(Parcel source) {
            PlatformFilter object = new PlatformFilter();
            object.readFromParcel(source);
            return object;
        }

        public PlatformFilter readFromJson(JSONObject source) throws JSONException {
            PlatformFilter object = new PlatformFilter();
            object.readFromJson(source);
            return object;
        }
    };

    public PlatformFilter() {
        // No-op
    }

    /**
     * Passes null as the first superclass argument, so only type and term are set here and the
     * location can be added afterwards through a setter.
     */
    public PlatformFilter(String type, String term) {
        super(null, type, term);
    }

    /**
     * Compares type and term only, with TextUtils.equals so two null values count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof PlatformFilter) {
            PlatformFilter other = (PlatformFilter) o;
            return TextUtils.equals(getType(), other.getType()) &&
                    TextUtils.equals(getTerm(), other.getTerm());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps equal filters consistent in
        // hash-based collections.
        return Objects.hash(getType(), getTerm());
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * @return true if this filter looks like it has been filled out completely enough to be applied,
     * false otherwise.
     */
    public boolean isComplete() {
        // The types "pickup" and "delivery_current_location" count as complete with no term, and
        // any other type needs both a type and a term for which StringUtils.isEmpty returns false.
        // Example: type "pickup" with an empty term gives true, and type "delivery" with an empty
        // term gives false.
        return  TextUtils.equals(getType(), "pickup") ||
                TextUtils.equals(getType(), "delivery_current_location") ||
                (!StringUtils.isEmpty(getType()) && !StringUtils.isEmpty(getTerm()));
    }

    public void setLocation(SearchLocation location) {
        this.location = location;
    }

    /**
     * Sets the location of this filter from the given search request.
     */
    public void setLocationFromRequest(SearchRequest request) {
        // Replaces any location set earlier, and the new value comes entirely from
        // SearchLocation.fromRequest.
        location = SearchLocation.fromRequest(request);
    }
}
