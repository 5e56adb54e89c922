/*
 * Search settings made of a distance, a sort order and a list of generic search filters.
 * Constructors fill in an empty distance and a default sort, and JSON carries the sort as its enum
 * name. addFilter, removeFilters and clearFilters edit the list in place. addFilter replaces any
 * filter with the same id, and, when the new filter has an exclusive type, every filter of an
 * exclusive type.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.Distance;
import android.os.Parcel;
import android.text.TextUtils;

import com.dalrolio.android.serializable.JsonParcelCreator;
import com.dalrolio.android.ui.util.PlatformUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Filter extends _Filter {

    public static final JsonParcelCreator<Filter> CREATOR = new JsonParcelCreator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public Filter parse(JSONObject o) throws JSONException {
            return fromJson(o);
        }

        public Filter fromJson(JSONObject in) throws JSONException {
            Filter filter = new Filter();
            filter.parseJson(in);
            return filter;
        }

        public Filter fromParcel(Parcel src) {
            Filter filter = new Filter();
            filter.readFromParcel(src);
            return filter;
        }

        @Override
        public Filter[] newArray(int size) {
            return arrayOf(size);
        }

        public Filter[] arrayOf(int size) {
            return new Filter[size];
        }
    };

    public Filter() {
        this(Distance.createEmpty(), Sort.Default);
    }

    /**
     * A null sort becomes Sort.Default here, before the main constructor is reached, because that
     * constructor would throw on null.
     */
    public Filter(Distance distance, Sort sort) {
        this(distance, sort == null ? Sort.Default : sort, new ArrayList<GenericSearchFilter>());
    }

    public Filter(Sort sort) {
        this(Distance.createEmpty(), sort);
    }

    /**
     * In the main constructor a null distance becomes an empty one, but a null sort throws
     * IllegalArgumentException listing the valid Sort values. The filters list is stored as given,
     * null included.
     */
    public Filter(Distance distance, Sort sort, List<GenericSearchFilter> filters) {
        if (distance == null) {
            distance = Distance.createEmpty();
        }
        this.distance = distance;
        if (sort == null) {
            throw new IllegalArgumentException("Please use one of the known sorting values "
                    + Arrays.toString(Sort.values()));
        }
        this.sort = sort;
        this.filters = filters;
    }

    // Convenience constructor for copies
    public Filter(Filter original) {
        // The copy shares the same Distance object but gets its own list. Adding or removing
        // filters on the copy leaves the original's list unchanged, although the filter objects
        // inside are shared.
        this.distance = original.distance;
        this.sort = original.sort;
        this.filters = original.filters == null ? null : new ArrayList<GenericSearchFilter>(original.filters);
    }

    @Override
    public void parseJson(JSONObject in) throws JSONException {
        super.parseJson(in);
        // The sort is read separately from the generated fields, as the enum name under "sort".
        // Sort.valueOf throws IllegalArgumentException for a name that is not a Sort constant, and
        // toJson writes name() back so the two round-trip.
        super.sort = Sort.valueOf(in.getString("sort"));
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject out = super.toJson();
        out.put("sort", getSort().name());
        return out;
    }

    public void addFilter(GenericSearchFilter filter) {
        if (filters == null) {
            filters = new ArrayList<GenericSearchFilter>();
        }

        for (int i = 0; i < filters.size(); i++) {
            GenericSearchFilter oldFilter = filters.get(i);
            // An old filter is dropped when it has the new filter's id (TextUtils.equals treats
            // two null ids as equal), or when both belong to EXCLUSIVE_FILTER_TYPES. After each
            // removal i steps back so the shifted element is checked too. Example: with [a(id 1),
            // b(id 2)], adding a2 with id 1 leaves [b, a2].
            boolean hasGroupExclusitivity = PlatformUtil.EXCLUSIVE_FILTER_TYPES.contains(oldFilter.getFilterType())
                    && PlatformUtil.EXCLUSIVE_FILTER_TYPES.contains(filter.getFilterType());
            if (TextUtils.equals(oldFilter.getId(), filter.getId()) || hasGroupExclusitivity) {
                filters.remove(i);
                i--;
            }
        }
        filters.add(filter);
    }

    public void removeFilters(GenericSearchFilter.FilterType type) {

        if (filters == null) {
            filters = new ArrayList<GenericSearchFilter>();
        }

        for (int i = 0; i < filters.size(); i++) {
            GenericSearchFilter oldFilter = filters.get(i);
            // Only active filters of the given type are removed; inactive ones of that type stay
            // in the list.
            if (oldFilter.isActive() && oldFilter.getFilterType().equals(type)) {
                filters.remove(i);
                i--;
            }
        }
    }

    public void resetDistance() {
        distance = Distance.createEmpty();
    }

    public void clearFilters() {
        filters.clear();
    }
    
	@Override
	public Distance getDistance() {
		return distance;
	}
}
