/*
 * Holds a search's distance, sort and list of generic filters, and converts to and from Parcel and
 * JSON through CREATOR, which makes an empty instance and then fills it. The no-argument and
 * sort-only constructors pass through to the three-argument one. That constructor swaps a null
 * distance for an empty Distance and rejects a null sort. JSON reading and writing run the
 * superclass first and then add the sort by enum name. addFilter replaces any filters already
 * holding the new filter's key.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.text.TextUtils;

import com.dalrolio.android.model.network.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Filter extends _Filter {

    public static final JsonParcelCreator<Filter> CREATOR = new JsonParcelCreator<Filter>() {
        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }

        @Override
        public Filter createFromParcel(Parcel in) {
            Filter result = new Filter();
            result.readFromParcel(in);
            return result;
        }

        @Override
        public Filter parse(JSONObject json) throws JSONException {
            Filter result = new Filter();
            result.readFromJson(json);
            return result;
        }
    };

    public Filter() {
        this(new Distance("", 0.0), Sort.Default);
    }

    public Filter(Sort sort) {
        this(new Distance("", 0.0), sort);
    }

    public Filter(Distance searchDistance, Sort searchSort) {
        // A null sort becomes Sort.Default here, so the exception below is reached only when the
        // three-argument constructor is called directly with null.
        this(searchDistance, searchSort == null ? Sort.Default : searchSort, new ArrayList<GenericSearchFilter>());
    }

    public Filter(Distance searchDistance, Sort searchSort, List<GenericSearchFilter> filters) {
        super();
        if (searchDistance == null) {
            searchDistance = new Distance("", 0.0);
        }
        distance = searchDistance;
        if (searchSort == null) {
            throw new IllegalArgumentException("Please use one of the known sorting values " + Arrays
                    .toString(Sort.values()));
        } else {
            this.sort = searchSort;
            // The list is stored as given, so addFilter on this instance also changes the caller's
            // list.
            this.filters = filters;
        }
    }

    /**
     * The copy has its own filters list, so addFilter on either copy leaves the other as it was.
     */
    public Filter(Filter filter) {
        super();
        // Distance is shared by reference with the source filter; only the list is new.
        this.distance = filter.distance;
        this.sort = filter.sort;
        this.filters = filter.filters == null ? null : new ArrayList<GenericSearchFilter>(filter.filters);
    }

    @Override
    public void readFromJson(JSONObject topJsonObj) throws JSONException {
        super.readFromJson(topJsonObj);

        // getString throws JSONException when "sort" is absent, and Sort.valueOf is case-sensitive
        // and throws IllegalArgumentException for a name not in the enum.
        sort = Sort.valueOf(topJsonObj.getString("sort"));
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject topJsonObj = super.toJson();
        topJsonObj.put("sort", getSort().name());
        return topJsonObj;
    }

    public void addFilter(GenericSearchFilter filter) {
        if (filters == null) {
            filters = new ArrayList<GenericSearchFilter>();
        }

        // Stepping i back after a removal rechecks the element that shifted into slot i. For keys
        // [a, a, b], removing index 0 moves the second a to index 0, which is then removed too.
        for (int i = 0; i < filters.size(); i++) {
            // TextUtils.equals counts two null keys as equal, so a null-keyed filter replaces an
            // earlier null-keyed one.
            if (TextUtils.equals(filters.get(i)
                    .getKey(), filter.getKey())) {
                filters.remove(i);
                i--;
            }
        }
        filters.add(filter);
    }
}
